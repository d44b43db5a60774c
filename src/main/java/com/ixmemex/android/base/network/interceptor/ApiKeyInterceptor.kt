/*
 * Adds the configured API key as a request header before the request continues down the OkHttp
 * chain.
 */
package com.ixmemex.android.base.network.interceptor

import com.ixmemex.android.base.network.ApiBase
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiKeyInterceptor(private val apiBase: ApiBase) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The header is added only when both the key and the header name are non-blank and the
        // request lacks that header, so a header set per call is kept.
        if (apiBase.apiKey.isNotBlank() && apiBase.apiKeyHeader.isNotBlank() && request.header(apiBase.apiKeyHeader) == null) {

            request = request.newBuilder()
                .addHeader(
                    apiBase.apiKeyHeader,
                    apiBase.apiKey
                )
                .build()
        }
        return chain.proceed(request)
    }
}
