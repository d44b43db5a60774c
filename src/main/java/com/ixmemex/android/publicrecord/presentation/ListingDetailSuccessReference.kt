/*
 * Wraps the view model's listing detail success handler as a Function1 callback; a null search
 * result is passed on unchanged.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

internal class ListingDetailSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleListingDetailSuccess(p1)
    }
}
