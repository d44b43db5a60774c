/*
 * Wraps the view model's tax history details success handler as a Function1 callback; a null
 * response is passed on unchanged.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse

internal class TaxHistoryDetailsSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<TaxHistoryResponse?, Unit> {
    override fun invoke(p1: TaxHistoryResponse?) {
        viewModel.handleTaxHistoryDetailsSuccess(p1)
    }
}
