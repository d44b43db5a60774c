/*
 * Retrofit API with one POST call that sends MarketTrendsParams as the body and returns market
 * trends.
 */
package com.ixmemex.android.base.feature.markettrends.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MarketTrendsApi {
    @POST("/xda-data/api/widgets/market-trends-city")
    fun getMarketTrends(@Body marketTrendsParams: MarketTrendsParams): Call<MarketTrendsResponse>
}
