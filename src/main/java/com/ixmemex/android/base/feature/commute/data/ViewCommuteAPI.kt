/*
 * Retrofit definition of the commute-estimate GET endpoint; every map entry is sent as a URL query
 * parameter.
 */
package com.ixmemex.android.base.feature.commute.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ViewCommuteAPI {

    @GET("/v1/GoogleApi/GetCommuteEstimate")
    fun getDirectionDetails(@QueryMap directionParams : Map<String, String>): Call<DirectionResponse>
}
