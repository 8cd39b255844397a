package base.http.support

import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/** Only GET responses are cached; other methods pass the cache interceptors untouched. */
fun isExcluded(method: String): Boolean = method != "GET"

/** Body text of a response, read from a copy so the response can still be consumed. */
fun readBody(response: Response): String = response.peekBody(Long.MAX_VALUE).string()

/** A 200 response made from a stored body, for serving the disk cache without a call. */
fun cachedResponse(request: Request, body: ResponseBody): Response = Response.Builder()
    .request(request)
    .protocol(Protocol.HTTP_1_1)
    .code(200)
    .message("OK (cache)")
    .body(body)
    .build()

/** The response of a call that failed before any answer (no network): 504 with an empty body. */
fun errorResponse(request: Request): Response = Response.Builder()
    .request(request)
    .protocol(Protocol.HTTP_1_1)
    .code(504)
    .message("network is error!")
    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), ""))
    .build()
