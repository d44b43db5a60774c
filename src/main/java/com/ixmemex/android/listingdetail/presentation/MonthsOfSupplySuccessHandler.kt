/*
 * Hands a MonthsOfSupplyResponse to handleMonthsOfSupplySuccess on the view model, so it can be
 * passed as a (MonthsOfSupplyResponse) -> Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyResponse

class MonthsOfSupplySuccessHandler(private val viewModel: ListingDetailViewModel): (MonthsOfSupplyResponse)->Unit{
    override fun invoke(response: MonthsOfSupplyResponse) {
        viewModel.handleMonthsOfSupplySuccess(response)
    }
}
