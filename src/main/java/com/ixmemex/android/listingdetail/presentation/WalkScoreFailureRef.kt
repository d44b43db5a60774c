/*
 * Bound function routing a walk score Failure to ListingDetailViewModel.handleWalkScoreFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WalkScoreFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleWalkScoreFailure",
        "handleWalkScoreFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * The receiver is cast on each call, and the handler's Unit is the returned value.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleWalkScoreFailure(p1)
}
