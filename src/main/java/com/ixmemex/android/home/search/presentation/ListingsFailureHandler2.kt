/*
 * Lets handleFetchListingsFailure on a given SearchViewModel be called through the Function1
 * interface with one Failure argument.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ListingsFailureHandler2(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchListingsFailure",
        "handleFetchListingsFailure\$home_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    /**
     * The cast cannot fail, because the only receiver stored is the SearchViewModel taken by the
     * constructor.
     */
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleFetchListingsFailure(p1)
    }
}
