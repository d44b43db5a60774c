/*
 * Binds a SearchViewModel and exposes handleFetchListingsFailure as a Function1 taking a non-null
 * Failure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The view model passed here becomes the bound receiver that invoke casts back. Arity 1 matches
 * the single Failure parameter.
 */
internal class ListingsFailureHandler1(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchListingsFailure",
        "handleFetchListingsFailure\$home_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleFetchListingsFailure(p1)
    }
}
