/*
 * Passes a ListingsSearchResult, null included, to handleFetchListingsSuccess, so results from
 * every scroll callback reach one handler.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class ListScrolledSecondListingsSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccess(p1)
    }
}
