/*
 * Forwards a market-trends Failure to the view model's handleMarketTrendsFailure as a (Failure) ->
 * Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class MarketTrendsFailureHandler(private val viewModel: ListingDetailViewModel) :
    (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleMarketTrendsFailure(failure)
    }
}
