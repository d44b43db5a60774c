/*
 * Hands a ListingsSearchResult, which may be null, straight to handleFetchListingsSuccess on the
 * held view model, with no null check.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult

class InitiateSearchListingsSuccess(private val viewModel: SearchViewModel) :
    Function1<ListingsSearchResult?, Unit> {
    override fun invoke(p1: ListingsSearchResult?) {
        viewModel.handleFetchListingsSuccess(p1)
    }
}
