/*
 * Forwards a rental AVM Failure to the view model's handleRentalAvmFailure as a (Failure) -> Unit
 * callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class RentalAvmFailureHandler(private val viewModel: ListingDetailViewModel): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
      viewModel.handleRentalAvmFailure(failure)
    }

}
