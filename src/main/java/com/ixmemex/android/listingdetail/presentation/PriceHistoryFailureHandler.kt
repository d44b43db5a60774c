/*
 * Forwards a price-history Failure to the view model's handlePriceHistoryFailure as a (Failure) ->
 * Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class PriceHistoryFailureHandler(private val viewModel: ListingDetailViewModel): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
       viewModel.handlePriceHistoryFailure(failure)
    }

}
