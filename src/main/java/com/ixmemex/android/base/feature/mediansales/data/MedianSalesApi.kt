/*
 * Declares the Retrofit endpoint that posts a zip code as the body and returns the median sales
 * response as a deferred Call.
 */
package com.ixmemex.android.base.feature.mediansales.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MedianSalesApi {
    @POST("/xda-data/api/widgets/median-sales-price-sqft-zip")
    fun getMedianSaleDetails(
        @Body
        medianSalesParams: MedianSalesParams
    ): Call<MedianSalesResponse>
}
