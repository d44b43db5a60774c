/*
 * Declares the Retrofit endpoint that fetches boundary shapes for a location; the three arguments
 * become the val, type and state query parameters.
 */
package com.ixmemex.android.home.search.data.locationboundary

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationBoundariesApi {

    @GET("/include/ajax/mapsearch/getboundary.aspx?bypass=1")
    fun getLocationBoundaries(
        @Query("val") value: String,
        @Query("type") type: String,
        @Query("state") state: String
    ): Call<List<LocationBoundaryResponse>>
}
