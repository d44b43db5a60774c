/*
 * Passes a MedianSalesResponse unchanged to handleMedianSalesSuccess, wrapping the view model as a
 * (MedianSalesResponse) -> Unit.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesResponse

class MedianSalesSuccessHandler(private val viewModel: ListingDetailViewModel) : (MedianSalesResponse)->Unit{
    override fun invoke(response: MedianSalesResponse) {
        viewModel.handleMedianSalesSuccess(response)
    }
}
