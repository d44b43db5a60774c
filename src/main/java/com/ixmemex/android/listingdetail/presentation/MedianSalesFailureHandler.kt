/*
 * Forwards a median-sales Failure to the view model's handleMedianSalesFailure as a (Failure) ->
 * Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class MedianSalesFailureHandler(private val viewModel: ListingDetailViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleMedianSalesFailure(failure)
    }
}
