/*
 * Forwards a nullable ListingsSearchResult to handleFetchListingsSuccess without checking it, like
 * the other scroll success callbacks.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class ListScrolledThirdListingsSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccess(p1)
    }
}
