/*
 * Adapts a SearchViewModel into a callback that forwards a non-null Failure to its
 * handleFetchForceUpdateInfoFailure method.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string names the method by its JVM name, including the module suffix. If the
 * method is renamed or moved, this string has to change with it.
 */
internal class ForceUpdateInfoFailureHandler(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchForceUpdateInfoFailure",
        "handleFetchForceUpdateInfoFailure\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0,
    ),
    Function1<Failure, Any?> {
    override
    fun invoke(p1: Failure) {
        (receiver as SearchViewModel).handleFetchForceUpdateInfoFailure(p1)
    }
}
