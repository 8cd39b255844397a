/*
 * Keeps one shared OkHttpClient and fetches URLs as text through it. The client has 15 s connect
 * and read timeouts and a 10 MB cache in an "html" folder under the external cache directory.
 * fetch returns the body on success, "404" for a 404 when asked, and "" for any other response or
 * an IOException.
 */
package app.analytics

import app.config.AppConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.ElvaNor.CAGExhibition.app.App
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * http client，发布环境提供默认3小时的网页缓存，10M缓存大小，15s connect/read timeout
 */
class CachedHttpClient {
    companion object {
        @JvmField
        var client: OkHttpClient

        /**
         * Runs on first use of the companion, so App.getInstance() must already be usable by then.
         */
        init {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(15L, TimeUnit.SECONDS)
            builder.readTimeout(15L, TimeUnit.SECONDS)
            val dir = File(App.getInstance().externalCacheDir, "html")
            // 默认缓存10M的文件
            builder.cache(Cache(dir, 10 * 1024 * 1024L))
            client = builder.build()
        }

        /**
         * The max age is 10800 s in release and 180 s otherwise. A 500, a 404 with return404String
         * false and a network error all give "", so callers cannot tell them apart.
         */
        fun fetch(url: String, return404String: Boolean): String {
            return try {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request = requestBuilder.cacheControl(CacheControl.Builder().also {
                    // 发布环境下（release），默认缓存 3小时的文档，开发环境缓存 180秒
                    (if (AppConfig.isRelease) 60 * 60 * 3 else 60 * 3).also { maxAge ->
                        if (maxAge < 0) {
                            throw IllegalArgumentException("maxAge < 0: $maxAge")
                        }
                        val seconds = TimeUnit.SECONDS.toSeconds(maxAge.toLong())
                        it.maxAge(if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else seconds.toInt(), TimeUnit.SECONDS)
                    }
                }.build()).build()
                // use closes the response even if reading the body throws.
                client.newCall(request).execute().use { response ->
                    when {
                        response.isSuccessful && response.body() != null -> // 请求成功
                            response.body()!!.string()
                        response.code() == 404 && return404String -> "404"
                        else -> ""
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }
    }
}
