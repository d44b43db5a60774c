/*
 * Bound function that forwards a nearby schools Failure to
 * ListingDetailViewModel.handleNearbySchoolsFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NearbySchoolsFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleNearbySchoolsFailure",
        "handleNearbySchoolsFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * Failure is non-null here, unlike the success side, so callers must supply an actual failure
     * value.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleNearbySchoolsFailure(p1)
}
