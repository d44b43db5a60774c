/*
 * Function1 adapter over a SearchViewModel: each invoke call passes its Failure straight to
 * handleFetchListingsFailure and returns Unit.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Changing the target method's name or parameter type means updating both the name and the JVM
 * signature string here.
 */
internal class ListingsFailureHandler3(viewModel: SearchViewModel) :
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
