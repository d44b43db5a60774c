/*
 * Forwards a nullable ListingsSearchResult to handleFetchListingsSuccess, a handler it shares with
 * the initial search and the other scroll callbacks.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class ListScrolledFirstListingsSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccess(p1)
    }
}
