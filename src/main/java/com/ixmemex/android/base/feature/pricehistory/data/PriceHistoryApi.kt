/*
 * Declares the Retrofit call that POSTs PriceHistoryParams as the body and yields a
 * PriceHistoryResponse.
 */
package com.ixmemex.android.base.feature.pricehistory.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PriceHistoryApi {
    @POST("/xda-data/api/widgets/price-history")
    fun getPriceHistoryInfo(@Body priceHistoryParams: PriceHistoryParams): Call<PriceHistoryResponse>
}
