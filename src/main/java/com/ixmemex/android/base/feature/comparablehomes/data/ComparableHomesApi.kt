/*
 * Declares the Retrofit POST that sends comparable-home search parameters and returns an
 * unexecuted Call for the comparable-homes response.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ComparableHomesApi {

    @POST("/xda-data/api/widgets/comparable-home-sales-sold-only")
    fun getComparableHomes(@Body comparableHomesParams: ComparableHomesParams): Call<ComparableHomesResponse>

}
