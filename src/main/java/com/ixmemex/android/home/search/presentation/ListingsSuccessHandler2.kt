/*
 * Presents handleFetchListingsSuccess of one SearchViewModel as a Function1 that accepts a
 * nullable ListingsSearchResult and returns Unit.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The declared result type is Any?, which the Unit returned by invoke satisfies. The signature
 * string records the target's void return.
 */
internal class ListingsSuccessHandler2(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchListingsSuccess",
        "handleFetchListingsSuccess\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/feature/listing/data/ListingsSearchResult;)V",
        0,
    ),
    Function1<ListingsSearchResult?, Any?> {
    override
    fun invoke(p1: ListingsSearchResult?) {
        (receiver as SearchViewModel).handleFetchListingsSuccess(p1)
    }
}
