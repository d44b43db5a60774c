/*
 * Wraps a SearchViewModel so that a possibly null ListingsSearchResult can be delivered to
 * handleFetchListingsSuccess through a plain Function1 call.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ListingsSuccessHandler1(viewModel: SearchViewModel) :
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
     * A null result is not filtered here; it goes to the view model as it arrives.
     */
    override
    fun invoke(p1: ListingsSearchResult?) {
        (receiver as SearchViewModel).handleFetchListingsSuccess(p1)
    }
}
