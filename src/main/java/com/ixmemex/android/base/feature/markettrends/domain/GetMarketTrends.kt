/*
 * Wraps market trends retrieval as an interactor: run unpacks the Params holder and passes its
 * MarketTrendsParams straight to the repository, returning whatever MarketTrendsResponse that call
 * yields.
 */
package com.ixmemex.android.base.feature.markettrends.domain

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsParams
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsRepository
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsResponse
import com.ixmemex.android.base.util.domain.BaseInteractor

class GetMarketTrends
constructor(private val marketTrendsRepository: MarketTrendsRepository) : BaseInteractor<MarketTrendsResponse, GetMarketTrends.Params>() {

    override suspend fun run(params: Params) =
       marketTrendsRepository.getMarketTrends(params.marketTrendsParams)

    // Single-field holder that fills the interactor's generic params type.
    data class Params (val marketTrendsParams: MarketTrendsParams)
}
