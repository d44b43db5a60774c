/*
 * Adapts a SearchViewModel into a Function1 that hands a possibly null ForceUpdateItems to its
 * handleFetchForceUpdateAppVersionSuccess method.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.forceupdate.ForceUpdateItems
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ForceUpdateAppVersionSuccessHandler(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleFetchForceUpdateAppVersionSuccess",
        "handleFetchForceUpdateAppVersionSuccess(Lcom/ixmemex/android/base/feature/forceupdate/ForceUpdateItems;)V",
        0,
    ),
    Function1<ForceUpdateItems?, Unit> {
    /**
     * A null argument reaches the view model unchanged, and handling it is left to the target
     * method.
     */
    override
    fun invoke(p1: ForceUpdateItems?) {
        (receiver as SearchViewModel).handleFetchForceUpdateAppVersionSuccess(p1)
    }
}
