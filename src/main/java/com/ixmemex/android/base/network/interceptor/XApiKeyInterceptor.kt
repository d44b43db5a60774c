/*
 * Sends the API key as a URL query parameter, named by apiKeyHeader, rather than as a header.
 */
package com.ixmemex.android.base.network.interceptor

import com.ixmemex.android.base.network.ApiBase
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class XApiKeyInterceptor(private val apiBase: ApiBase) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url

        // Skipped when the key or name is blank, or when the request carries a header with that
        // name.
        if (apiBase.apiKey.isNotBlank() && apiBase.apiKeyHeader.isNotBlank() && request.header(apiBase.apiKeyHeader) == null) {
            val urlWithKey =
                url.newBuilder().addQueryParameter(
                    apiBase.apiKeyHeader,
                    apiBase.apiKey
                )
                    .build()
            request = request.newBuilder().url(urlWithKey).build()
        }
        return chain.proceed(request)
    }
}
