/*
 * Wraps the view model's median sales success handler as a Function1 callback; a null response is
 * passed on unchanged.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesResponse

internal class MedianSalesSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<MedianSalesResponse?, Unit> {
    override fun invoke(p1: MedianSalesResponse?) {
        viewModel.handleMedianSalesSuccess(p1)
    }
}
