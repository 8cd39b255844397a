/*
 * Adds a lang query parameter, a stored per-stage version header for v1/stage calls and a token
 * header to outgoing requests, while v1/verifyPara and .css URLs pass through untouched. Before
 * attaching the token it parses the verifyPara JSON held by TokenManager and calls refreshToken
 * when that text is empty or its lastTime falls outside the allowed window. A 401 reply causes one
 * more refresh and a single resend. The version it sends is the value CacheInterceptor stores from
 * successful v1/stage replies.
 */
package app.network.interceptor

import app.exhibition.auth.TokenManager
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.GsonUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.ElvaNor.CAGExhibition.model.VerifyParaModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import java.io.IOException

class AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        var haveParam = true
        // Only these two URL kinds skip every change below and reach the plain proceed at the end.
        if (!request.url().toString().contains("v1/verifyPara") && !request.url().toString()
                .endsWith(".css")
        ) {
            val newUrl = request.url().newBuilder()
                .addQueryParameter(
                    "lang",
                    LocaleUtil.getLanguageCode()
                ).build()
            request = request.newBuilder().url(newUrl).build()
            if (request.url().toString().contains("v1/stage")) {
                val stageId = request.url().queryParameter("stageId")
                if (stageId != null && !stageId.isEmpty()) {
                    // The key is "<stageId>_version" with default -1, so a stage whose version was
                    // never saved is sent with the header "version: -1".
                    val version: Int by PreferencesDelegate(
                        request.url().queryParameter("stageId") + "_version",
                        -1,
                        "version"
                    )
                    val newBuild1 = request.newBuilder()
                    newBuild1.addHeader("version", version.toString())
                    request = newBuild1.build()
                }
            }
            val newBuild = request.newBuilder()
            val verifyPara = TokenManager.getInstance().verifyPara
            if (verifyPara.isEmpty()) {
                haveParam = false
            } else {
                val verifyParaModel = GsonUtils.fromJson(
                    verifyPara,
                    VerifyParaModel::class.java
                )
                // Example: lastTime 1000 ms ahead of now fails the second clause and forces a
                // refresh, as does any lastTime more than expiration ahead.
                if (verifyParaModel.lastTime - System.currentTimeMillis() > verifyParaModel.expiration
                    || System.currentTimeMillis() < verifyParaModel.lastTime
                ) {
                    haveParam = false
                }
            }
            if (!haveParam) {
                TokenManager.getInstance().refreshToken()
            }
            // The token is read only after any refresh above has returned, so the header carries
            // the newest value TokenManager holds.
            val token = TokenManager.getInstance().token
            newBuild.addHeader("token", token)
            val response = try {
                chain.proceed(newBuild.build())
            } catch (e: Exception) {
                // A failing call is retried once with the token header, keeping lang and
                // version.
                return chain.proceed(newBuild.build())
            }

            // 处理 token 过期
            return if (response.code() == 401) {
                TokenManager.getInstance().refreshToken()

                val newBuild1 = request.newBuilder()
                // The resend is built from request, which already has lang and version, and
                // header() sets the token instead of appending a second one.
                newBuild1.header("token", TokenManager.getInstance().token)

                // The 401 body is closed before proceeding again, and the !! throws if that
                // response has no body.
                response.body()!!.close()

                chain.proceed(newBuild1.build())
            } else {
                response
            }
        }
        return chain.proceed(request)
    }
}
