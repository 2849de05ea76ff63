package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Network-level interceptor of the API client; the requests go out as the app builds them. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
