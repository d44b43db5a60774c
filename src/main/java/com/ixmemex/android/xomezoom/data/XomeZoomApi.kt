package com.ixmemex.android.xomezoom.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Homes around a point: public records and listings within the request's radius.
 */
interface XomeZoomApi {

    @POST("/v1/radiussearch")
    fun searchPropertiesAndListings(@Body radiusSearchRequest: RadiusSearchRequest): Call<RadiusSearchResponse>
}
