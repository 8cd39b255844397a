/*
 * Serves and stores JSON replies on disk for requests that carry a positive Cache-Time header,
 * keyed by the URL without the base URL and some parameters, plus the language code. A stored
 * entry whose due time has not passed is returned with no network call, an expired one is
 * refetched and kept only when cache() accepts the new reply, and when offline the stored bytes
 * are always served. Requests without Cache-Time go to the network, or to OkHttp's cache when
 * offline, and successful v1/stage replies have their version saved for AuthInterceptor. Methods
 * rejected by isExcluded and no-store requests just proceed.
 */
package app.network.interceptor

import base.http.support.cachedResponse
import base.http.support.errorResponse
import base.http.support.isExcluded
import base.http.support.readBody
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import core.util.DimenUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ReflectUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class CacheInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // Requests failing this test skip all caching and only get exception-to-errorResponse
        // handling.
        return if (!isExcluded(request.method()) && !request.cacheControl().noStore()) {
            val cacheTime = request.header("Cache-Time")
            val time =
                if (cacheTime != null && !cacheTime.isEmpty()) cacheTime.toInt() else 0
            val oldRequest = chain.request()
            if (time > 0) {
                //有缓存时间
                val builder = oldRequest.newBuilder()
                //不让 OkHttp 存储此响应
                val cacheControl1 = CacheControl.Builder()
                cacheControl1.noStore()
                request = builder.cacheControl(cacheControl1.build()).build()
                var url = request.url().toString()
                //去掉baseUrl
                val sb = StringBuilder()
                try {
                    // Example: base + "v1/list?page=1&userId=7" becomes "v1/list?page=1", then
                    // "v1/list?page=1&lt=en". Parameters are dropped when their name or value
                    // merely contains one of these words.
                    val strings = url.replace(AppClient.getBaseUrl(), "").split('?').toTypedArray()
                    if (strings.size > 1) {
                        val strings1 =
                            strings[1].split("&").toTypedArray()
                        val trueUrl = StringBuilder(strings[0] + "?")
                        for (s in strings1) {
                            if (!s.contains("key") && !s.contains("verifyPara") && !s.contains(
                                    "userId"
                                ) && !s.contains("version") && !s.contains("sequence")
                            ) trueUrl.append(s).append("&")
                        }
                        // Dropping the last character removes the trailing '&', or the '?' when
                        // every parameter was filtered, so "v1/list?userId=7" ends as "v1/list"
                        // and then "v1/list&lt=en".
                        url = trueUrl.substring(0, trueUrl.length - 1)
                    } else {
                        url = strings[0]
                    }
                } catch (e: Exception) {
                }
                sb.append(url).append("&lt=").append(LocaleUtil.getLanguageCode())
                url = sb.toString()
                val cacheDiskUtils = AppClient.getCacheDiskUtils()
                val key = "by_$url"
                // The stored file itself (CacheDiskUtils keeps it private): read with its due-time header
                val file = ReflectUtils.reflect(cacheDiskUtils).method("getDiskCacheManager")
                    .method("getFileIfExists", key).get<java.io.File?>()
                var channel: FileChannel? = null
                var byArr: ByteArray? = null
                if (file != null && file.exists() && FileUtils.isFileExists(file)) {
                    try {
                        channel = RandomAccessFile(file, "r").channel
                        // The whole file is read into one buffer sized to the channel, looping
                        // until read reports no more bytes.
                        val buffer =
                            ByteBuffer.allocate(channel.size().toInt())
                        while (channel.read(buffer) > 0);
                        byArr = buffer.array()
                    } catch (e: IOException) {
                        // A read failure leaves byArr null, so an online request is fetched as if
                        // nothing were stored.
                        e.printStackTrace()
                    } finally {
                        try {
                            channel?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // When NetworkUtils.isConnected() is false the stored bytes are served without a request,
                // even if byArr is null.
                if (!NetworkUtils.isConnected()) {
                    cachedResponse(request, DimenUtils.toResponseBody(byArr))
                } else if (byArr != null && byArr.isNotEmpty()) {
                    val headerTime = if (DimenUtils.hashCacheHeader(
                            byArr
                        )
                    ) {
                        try {
                            // The slice DimenUtils.sub takes between offsets 2 and 12 is parsed as
                            // decimal seconds and turned into milliseconds, so the text
                            // "0000000100" gives 100000; text that is not a number gives -1.
                            String(DimenUtils.sub(byArr, 2, 12)).toLong() * 1000
                        } catch (e: NumberFormatException) {
                            -1L
                        }
                    } else -1L
                    // Only a parsed due time that already lies in the past triggers a network
                    // call; -1 or a future time serves the stored bytes.
                    if (headerTime != -1L && System.currentTimeMillis() > headerTime) {
                        try {
                            val response = chain.proceed(request)
                            // When cache() rejects the fresh reply, or the call throws, the older
                            // stored bytes are returned in its place.
                            if (cache(response, request, url, time)) {
                                response
                            } else {
                                cachedResponse(request, DimenUtils.toResponseBody(byArr))
                            }
                        } catch (e: Exception) {
                            cachedResponse(request, DimenUtils.toResponseBody(byArr))
                        }
                    } else {
                        cachedResponse(request, DimenUtils.toResponseBody(byArr))
                    }
                } else {
                    // With nothing stored the network reply is returned whatever cache() decides
                    // about keeping it.
                    val originResponse = chain.proceed(request)
                    cache(originResponse, request, url, time)
                    originResponse
                }
            } else {
                if (!NetworkUtils.isConnected()) {
                    // FORCE_CACHE makes OkHttp answer only from its own cache, giving a 504 reply
                    // when nothing is there.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE)
                        .build()
                }
                val urlStr = request.url().toString()
                var isStage = false
                // Only "v1/stage?" URLs with a non-empty stageId count as stage requests whose
                // version is recorded.
                if (urlStr.contains("v1/stage?")) {
                    val stageId = request.url().queryParameter("stageId")
                    isStage = !(stageId == null || stageId.isEmpty())
                }
                val finalIsStage = isStage
                val response = chain.proceed(request)
                // Connectivity is checked again after the call, so a version is saved only while
                // online.
                val noNetwork = !NetworkUtils.isConnected()
                if (!noNetwork) {
                    val code = response.code()
                    // A missing version throws out of intercept; a body that is not JSON is left as it is.
                    if (finalIsStage && code == 200) {
                        val json = readBody(response)
                        val jsonObject = try { JSONObject(json) } catch (e: JSONException) { JSONObject() }
                        if (jsonObject.has("result")) {
                            // A result that is not JSON object text throws here and leaves
                            // intercept.
                            val result = JSONObject(
                                jsonObject.optString("result")
                            )
                            if (result.has("status")) {
                                // A 404 status keeps the previously saved version.
                                if (result.getInt("status") != 404) {
                                    var version: Int by PreferencesDelegate(
                                        request.url().queryParameter("stageId") + "_version",
                                        -1,
                                        "version"
                                    )
                                    // Assigning through the delegate writes "<stageId>_version",
                                    // which AuthInterceptor later sends as its version header.
                                    version = result.getInt("version")
                                }
                            }
                        }
                    }
                }
                response
            }
        } else {
            try {
                chain.proceed(request)
            } catch (e: Exception) {
                // For bypassed requests any exception becomes an errorResponse instead of being
                // thrown.
                errorResponse(request)
            }
        }
    }

    /**
     * Accepts only 200 replies whose JSON has a top-level status of 1, or, without a top-level
     * status, a result object whose status is 200; accepted bodies are written under url with time
     * as their save time, and rejected 200 replies delete that entry. Non-200 replies leave the
     * entry as it was, and any exception, such as a body that is not JSON, is printed and gives
     * false.
     */
    fun cache(response: Response,request: Request,url: String,time: Int):Boolean{
        var result = false
        try {
            val originCode = 200
            if (response.code() == originCode) {
                val json = readBody(response)
                val jsonObject = JSONObject(json)
                if (jsonObject.has("status")) {
                    if (jsonObject.optInt("status") == 1) result = true
                } else if (jsonObject.has("result")) {
                    val object1 = jsonObject.optJSONObject("result")
                    val urlS = request.url().toString()
                    // AppStart replies lose userMassage before storing, so the cached copy never
                    // contains it; a result that is not an object makes object1 null and ends in
                    // the catch.
                    if (urlS.contains("AppStart")&&object1.has("userMassage")){
                        object1.remove("userMassage")
                    }
                    result =
                        object1.optInt("status") == 200
                }
                if (result) {
                    AppClient.getCacheDiskUtils()
                        .put(url, jsonObject.toString().toByteArray(), time)
                } else {
                    AppClient.getCacheDiskUtils().remove(url)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return result
    }
}
