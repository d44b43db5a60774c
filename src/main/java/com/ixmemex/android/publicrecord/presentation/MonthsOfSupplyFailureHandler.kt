package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.util.error.Failure

/**
 * Handler for when Months Of Supply run fails.
 *
 * Linked to [PublicRecordViewModel.handleMonthsOfSupplyFailure]
 */
internal class MonthsOfSupplyFailureHandler(private val viewModel: PublicRecordViewModel) :
    Function1<Failure, Unit> {

    /**
     * Forwards every failure unchanged; how to react to it is left to the view model.
     */
    override fun invoke(p1: Failure) {
        viewModel.handleMonthsOfSupplyFailure(p1)
    }
}
