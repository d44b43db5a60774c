package com.ixmemex.android.base.network

import com.ixmemex.android.base.network.converter.BitmapConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit per configuration: the interceptors run in the given order; bodies are Bitmaps
 * (map layers) or Gson.
 */
class ApiConfiguration(url: String, vararg interceptors: Interceptor) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .client(OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build())
        .addConverterFactory(BitmapConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> getApiInstance(service: Class<T>): T = retrofit.create(service)
}
