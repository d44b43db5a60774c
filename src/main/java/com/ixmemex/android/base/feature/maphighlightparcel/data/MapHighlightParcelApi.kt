/*
 * Retrofit endpoint that sends a GET to /GetGeocode.aspx with the given query parameters and
 * returns the parsed MapHighlightParcelResponse.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MapHighlightParcelApi {

    @GET("/GetGeocode.aspx")
    fun getMapParcelValues(@QueryMap params: Map<String, String>): Call<MapHighlightParcelResponse>
}
