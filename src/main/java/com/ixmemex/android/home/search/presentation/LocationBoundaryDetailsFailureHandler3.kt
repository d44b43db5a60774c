/*
 * Callback object that forwards every Failure it receives to handleLocationBoundaryFailure of the
 * SearchViewModel passed in.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 here must agree with Function1 and with the single Failure parameter in the signature
 * string.
 */
internal class LocationBoundaryDetailsFailureHandler3(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleLocationBoundaryFailure",
        "handleLocationBoundaryFailure\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleLocationBoundaryFailure(p1)
    }
}
