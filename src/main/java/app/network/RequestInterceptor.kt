package app.network

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import java.io.IOException

/**
 * Answers a request that cannot reach the server (no route, refused, unknown host) with HTTP 599,
 * which the repositories read as "server unreachable": they keep the stored data and show their
 * message instead of failing the call.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: IOException) {
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
            .code(599).message(e.toString()).body("".toResponseBody(null)).build()
    }
}
