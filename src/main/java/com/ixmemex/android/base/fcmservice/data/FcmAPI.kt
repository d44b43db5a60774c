package com.ixmemex.android.base.fcmservice.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API for registering and removing the device's FCM token.
 */
interface FcmAPI {

    /**
     * This API call (Post).
     */
    @POST("/v1/device")
    fun registerToken(@Body fcmRegistrationrequestParam: FcmRegistrationrequestParam): Call<Void>

    /**
     * This API call (Delete).
     */
    @DELETE("/v1/device/{deviceId}")
    fun deRegisterToken(@Path("deviceId")  deviceId: String): Call<Void>
}
