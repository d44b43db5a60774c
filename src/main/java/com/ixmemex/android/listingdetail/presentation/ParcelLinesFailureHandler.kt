/*
 * Forwards a parcel-lines Failure to the view model's handleParcelLinesFailure as a (Failure) ->
 * Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class ParcelLinesFailureHandler(private val viewModel: ListingDetailViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleParcelLinesFailure(failure)
    }
}
