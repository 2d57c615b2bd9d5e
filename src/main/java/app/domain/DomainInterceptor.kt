package app.domain

import okhttp3.Interceptor
import okhttp3.Response

/**
 * <pre>
 *      desc   : 设置请求的 User-Agent 为设备的 UA
 * </pre>
 */
class DomainInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val agent = System.getProperty("http.agent")
        val request = if (agent.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("User-Agent", agent).build()
        }
        return chain.proceed(request)
    }
}
