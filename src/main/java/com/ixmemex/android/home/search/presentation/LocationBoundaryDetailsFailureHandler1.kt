/*
 * Adapts a SearchViewModel into a Function1 that delivers a Failure to
 * handleLocationBoundaryFailure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference records the target by its Kotlin name and by a JVM signature that carries the
 * module suffix. Both must match the real method.
 */
internal class LocationBoundaryDetailsFailureHandler1(viewModel: SearchViewModel) :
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
