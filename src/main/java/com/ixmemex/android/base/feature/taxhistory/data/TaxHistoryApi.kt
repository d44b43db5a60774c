/*
 * Retrofit endpoint that posts a street address and zip and returns a TaxHistoryResponse.
 */
package com.ixmemex.android.base.feature.taxhistory.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TaxHistoryApi {
    @POST("/xda-data/api/widgets/tax-history")
    fun getTaxHistoryInfo(@Body taxHistoryParams: TaxHistoryParams): Call<TaxHistoryResponse>
}
