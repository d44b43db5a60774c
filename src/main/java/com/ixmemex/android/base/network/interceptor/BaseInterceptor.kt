package com.ixmemex.android.base.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** First in every chain; passes the request on unchanged. */
class BaseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
