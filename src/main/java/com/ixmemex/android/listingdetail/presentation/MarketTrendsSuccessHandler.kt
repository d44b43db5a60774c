/*
 * Hands a MarketTrendsResponse to handleMarketTrendsSuccess on the view model, so it can be passed
 * where a (MarketTrendsResponse) -> Unit is expected.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsResponse

class MarketTrendsSuccessHandler(private val viewModel: ListingDetailViewModel) : (MarketTrendsResponse) -> Unit {
    override fun invoke(response: MarketTrendsResponse) {
            viewModel.handleMarketTrendsSuccess(response)
    }
}
