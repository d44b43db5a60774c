/*
 * Forwards a nullable ListingsSearchResult unchanged to handleFetchListingsSuccess, the handler
 * the other scroll callbacks and the initial search callback also call.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class ListScrolledFourthListingsSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccess(p1)
    }
}
