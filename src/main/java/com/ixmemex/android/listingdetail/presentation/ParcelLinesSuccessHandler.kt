/*
 * Passes a MapHighlightParcelResponse to the view model's handleParcelLinesSuccess, so the view
 * model can be supplied wherever a (MapHighlightParcelResponse) -> Unit is expected.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelResponse

class ParcelLinesSuccessHandler(private val viewModel: ListingDetailViewModel) :
    (MapHighlightParcelResponse) -> Unit {
    override fun invoke(response: MapHighlightParcelResponse) {
        viewModel.handleParcelLinesSuccess(response)
    }
}
