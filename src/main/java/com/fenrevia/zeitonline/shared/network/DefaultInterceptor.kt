package com.fenrevia.zeitonline.shared.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the app's User-Agent on every request of the clients it is added to (the main API client
 * and the widget clients). The push SDK client goes without it. Image requests carry the same
 * header through toGlideUrlWithAuth.
 */
class DefaultInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces a User-Agent that OkHttp or the caller has already set.
        val request = chain.request().newBuilder()
            .header(USER_AGENT_HEADER, USER_AGENT)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val USER_AGENT_HEADER = "User-Agent"

        /**
         * For example "NewsApp/Android/14".
         */
        val USER_AGENT = "NewsApp/Android/${Build.VERSION.RELEASE}"
    }
}
