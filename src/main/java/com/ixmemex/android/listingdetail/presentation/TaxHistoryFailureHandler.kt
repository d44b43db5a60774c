/*
 * Forwards a tax-history Failure to the view model's handleTaxHistoryDetailsFailure as a (Failure)
 * -> Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class TaxHistoryFailureHandler(private val viewModel: ListingDetailViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleTaxHistoryDetailsFailure(failure)
    }
}
