package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyResponse

/**
 * Handler for when Months Of Supply service is returned with a successful run
 * and response data.
 *
 * Linked to [PublicRecordViewModel.handleMonthsOfSupplySuccess]
 */
internal class MonthsOfSupplySuccessHandler(private val viewModel: PublicRecordViewModel):
    Function1<MonthsOfSupplyResponse?, Unit> {

    /**
     * A null response still counts as success here and is forwarded as is, so the view model must
     * handle null.
     */
    override fun invoke(p1: MonthsOfSupplyResponse?) {
        viewModel.handleMonthsOfSupplySuccess(p1)
    }
}
