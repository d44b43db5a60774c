/*
 * Passes a comparable-homes Failure to the view model's handleComparableHomesFailure, and can be
 * used wherever a (Failure) -> Unit is expected.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class ComparableHomesFailureHandler(private val viewModel: ListingDetailViewModel) :
    (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleComparableHomesFailure(failure)
    }
}
