/*
 * Declares the endpoint that posts address parameters as the request body and returns a call for
 * the schools response.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NearbySchoolsApi {
    @POST("/xda-data/api/widgets/nearby-schools")
    fun getNearbySchools(@Body nearbySchoolsParams: NearbySchoolsParams): Call<NearbySchoolsResponse>
}
