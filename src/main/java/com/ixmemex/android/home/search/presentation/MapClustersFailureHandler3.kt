/*
 * Callback that passes every Failure it is given to handleGetMapClustersFailure on the
 * SearchViewModel supplied at construction.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The Unit returned by invoke satisfies the result type Any?, and the signature records the
 * target's void return.
 */
internal class MapClustersFailureHandler3(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleGetMapClustersFailure",
        "handleGetMapClustersFailure\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleGetMapClustersFailure(p1)
    }
}
