package com.ixmemex.android.register.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApi {
    /**
     * Creates the account. Like login, the reply has no body: the auth token comes back as a
     * cookie, which the credential interceptor stores.
     */
    @POST("/v1/contacts")
    fun register(@Body registerDetails: RegisterDetails): Call<Void>
}
