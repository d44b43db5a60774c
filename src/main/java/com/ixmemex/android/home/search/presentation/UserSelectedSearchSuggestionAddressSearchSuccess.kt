/*
 * Sends a nullable ListingsSearchResult to handleFetchListingsSuccessForAddressSearch rather than
 * to the general listings success handler that the search and scroll callbacks use.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class UserSelectedSearchSuggestionAddressSearchSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccessForAddressSearch(p1)
    }
}
