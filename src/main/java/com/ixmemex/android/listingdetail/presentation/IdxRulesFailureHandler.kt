/*
 * Forwards an IDX rules Failure to the view model's handleIdxRulesFailure as a (Failure) -> Unit
 * callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class IdxRulesFailureHandler(private val viewModel: ListingDetailViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleIdxRulesFailure(failure)
    }
}
