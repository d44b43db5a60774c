/*
 * Exposes handleLocationBoundaryFailure on a bound SearchViewModel as a one-argument function over
 * a non-null Failure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocationBoundaryDetailsFailureHandler2(viewModel: SearchViewModel) :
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
     * Each call only forwards; any reaction to the failure lives in the view model.
     */
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleLocationBoundaryFailure(p1)
    }
}
