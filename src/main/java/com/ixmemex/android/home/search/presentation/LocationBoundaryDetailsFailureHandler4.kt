/*
 * Turns handleLocationBoundaryFailure of a SearchViewModel into a Function1, so code expecting a
 * Failure callback can call it directly.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocationBoundaryDetailsFailureHandler4(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleLocationBoundaryFailure",
        "handleLocationBoundaryFailure\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    /**
     * The superclass types the receiver loosely, so it is cast back to SearchViewModel before the
     * call.
     */
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleLocationBoundaryFailure(p1)
    }
}
