/*
 * Function1 adapter that forwards a nullable ListingsSearchResult from the caller to
 * handleFetchListingsSuccess on the SearchViewModel given at construction.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ListingsSuccessHandler3(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchListingsSuccess",
        "handleFetchListingsSuccess\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/feature/listing/data/ListingsSearchResult;)V",
        0,
    ),
    Function1<ListingsSearchResult?, Any?> {
    /**
     * The receiver field comes from the superclass and holds that view model, hence the cast. Null
     * arguments pass through unchanged.
     */
    override
    fun invoke(p1: ListingsSearchResult?) {
        (receiver as SearchViewModel).handleFetchListingsSuccess(p1)
    }
}
