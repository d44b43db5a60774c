/*
 * The failure branch for directions, used by CommuteTimeDirectionsHandler, which forwards the
 * Failure to handleFetchDirectionsFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class FetchDirectionsFailureHandler(private val viewModel: ListingDetailViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleFetchDirectionsFailure(failure)
    }
}
