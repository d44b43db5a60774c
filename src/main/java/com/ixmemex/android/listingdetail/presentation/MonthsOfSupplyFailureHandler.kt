/*
 * Forwards a months-of-supply Failure to the view model's handleMonthsOfSupplyFailure as a
 * (Failure) -> Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure

class MonthsOfSupplyFailureHandler(private val viewModel: ListingDetailViewModel): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
       viewModel.handleMonthsOfSupplyFailure(failure)
    }
}
