/*
 * Exposes handleGetMapClustersFailure of a bound SearchViewModel as a function of one non-null
 * Failure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MapClustersFailureHandler2(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleGetMapClustersFailure",
        "handleGetMapClustersFailure\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    /**
     * Only delegation happens here; no failure is inspected, logged or dropped before the view
     * model gets it.
     */
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleGetMapClustersFailure(p1)
    }
}
