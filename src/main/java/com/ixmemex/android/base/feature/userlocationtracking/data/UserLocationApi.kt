/*
 * Declares the Retrofit endpoints for user location: a POST that sends a request body and expects
 * no response body, and a GET that fetches one location by id.
 */
package com.ixmemex.android.base.feature.userlocationtracking.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserLocationApi {

    @POST("/v1/userlocation")
    fun postUserLocation(@Body userLocationRequest: UserLocationRequest): Call<Void>

    @GET("/v1/userlocation/{locationId}")
    fun getUserLocation(@Path("locationId") locationId: String): Call<UserLocationResponse>

}
