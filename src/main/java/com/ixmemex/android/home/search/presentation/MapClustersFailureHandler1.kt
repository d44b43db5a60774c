/*
 * Adapts a SearchViewModel into a Function1 that forwards a Failure to
 * handleGetMapClustersFailure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string carries the method's JVM name with the module suffix. It must match that
 * name for reflection to resolve the reference.
 */
internal class MapClustersFailureHandler1(viewModel: SearchViewModel) :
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
