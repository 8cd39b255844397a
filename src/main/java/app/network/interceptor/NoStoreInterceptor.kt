/*
 * Forces Cache-Control to no-store on replies that should not be cached: any status other than
 * 200, a Cache-Control already containing no-cache, or a JSON body with both status and result
 * whose status is not 1 or whose result is blank or "null". Other replies are returned unchanged.
 * Methods rejected by isExcluded and no-store requests just proceed, with any exception turned
 * into an errorResponse.
 */
package app.network.interceptor

import base.http.support.errorResponse
import base.http.support.isExcluded
import base.http.support.readBody
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class NoStoreInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (isExcluded(request.method()) || request.cacheControl().noStore()) {
            return try {
                chain.proceed(request)
            } catch (e: Exception) {
                errorResponse(request)
            }
        }
        val response = chain.proceed(request)
        val cacheControlHeader = response.header("Cache-Control")
        // The || chain short-circuits, so the body is read only for 200 replies that lack
        // no-cache.
        val shouldStrip = response.code() != 200 ||
                (cacheControlHeader != null && cacheControlHeader.contains("no-cache")) ||
                readBody(response).let { body ->
                    val json = try { JSONObject(body) } catch (e: JSONException) { return@let false }
                    val hasStatus = json.has("status")
                    val hasResult = json.has("result")
                    // A JSON body missing either field is treated as cacheable.
                    if (hasStatus && hasResult) {
                        val result = json.optString("result")
                        // A status other than 1, or a result that is blank or the literal "null",
                        // is not cacheable. A body that is not JSON is left as it is.
                        json.optInt("status") != 1 || result == "null" || result.isNullOrBlank()
                    } else {
                        false
                    }
                }
        if (!shouldStrip) {
            return response
        }
        return response.newBuilder()
            .header("Cache-Control", "no-store")
            .removeHeader("Pragma")
            .build()
    }
}
