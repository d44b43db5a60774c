/*
 * Passes a RentalAvmResponse unchanged to handleRentalAvmSuccess, wrapping the view model as a
 * (RentalAvmResponse) -> Unit.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmResponse

class RentalAvmSuccessHandler(private val viewModel: ListingDetailViewModel) : (RentalAvmResponse)->Unit{
    override fun invoke(response: RentalAvmResponse) {
        viewModel.handleRentalAvmSuccess(response)
    }
}
