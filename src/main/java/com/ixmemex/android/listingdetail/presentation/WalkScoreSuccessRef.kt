/*
 * Bound function delivering a possibly null WalkScore to
 * ListingDetailViewModel.handleWalkScoreSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.listingdetail.WalkScore
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WalkScoreSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleWalkScoreSuccess",
        "handleWalkScoreSuccess\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/listingdetail/WalkScore;)V",
        0
    ),
    (WalkScore?) -> Any? {
    /**
     * Null is forwarded unchanged, so any null check belongs to the handler.
     */
    override fun invoke(p1: WalkScore?) =
        (receiver as ListingDetailViewModel).handleWalkScoreSuccess(p1)
}
