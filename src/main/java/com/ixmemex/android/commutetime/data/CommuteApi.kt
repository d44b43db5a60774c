package com.ixmemex.android.commutetime.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API which request backend server for location information.
 */
interface CommuteApi {

    /**
     * The typed text is sent as the "input" query parameter.
     */
    @GET("/v1/GoogleApi/GetPlacePredications")
    fun getLocationDetails(@Query("input") input: String): Call<LocationResponse>
}
