/*
 * Wraps the view model's market trends success handler as a Function1 callback; a null response is
 * passed on unchanged.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsResponse

internal class MarketTrendsSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<MarketTrendsResponse?, Unit> {
    override fun invoke(p1: MarketTrendsResponse?) {
        viewModel.handleMarketTrendsSuccess(p1)
    }
}
