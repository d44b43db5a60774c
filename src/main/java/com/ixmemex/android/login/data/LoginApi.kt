/*
 * Retrofit endpoint that posts login credentials as the request body and expects no response
 * content.
 */
package com.ixmemex.android.login.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("/v2/login")
    fun login(@Body loginCredentials: LoginCredentials): Call<Void>
}
