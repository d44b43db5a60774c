/*
 * Wraps the view model's price history details success handler as a Function1 callback; a null
 * response is passed on unchanged rather than filtered.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryResponse

internal class PriceHistoryDetailsSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<PriceHistoryResponse?, Unit> {
    override fun invoke(p1: PriceHistoryResponse?) {
        viewModel.handlePriceHistoryDetailsSuccess(p1)
    }
}
