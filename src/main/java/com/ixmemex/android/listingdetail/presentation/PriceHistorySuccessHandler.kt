/*
 * Hands a PriceHistoryResponse unchanged to handlePriceHistorySuccess, so the view model can act
 * as a (PriceHistoryResponse) -> Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryResponse

class PriceHistorySuccessHandler(private val viewModel: ListingDetailViewModel) : (PriceHistoryResponse)->Unit{
    override fun invoke(response: PriceHistoryResponse) {
        viewModel.handlePriceHistorySuccess(response)
    }
}
