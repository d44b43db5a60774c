/*
 * Hands a ComparableHomesResponse to handleComparableHomesSuccess on the view model, so a view
 * model method can be supplied as a plain (ComparableHomesResponse) -> Unit callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesResponse

class ComparableHomesSuccessHandler(private val viewModel: ListingDetailViewModel) :
    (ComparableHomesResponse) -> Unit {
    override fun invoke(response: ComparableHomesResponse) {
        viewModel.handleComparableHomesSuccess(response)
    }
}
