/*
 * Bound function delivering a possibly null NearbySchoolsResponse to
 * ListingDetailViewModel.handleNearbySchoolsSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NearbySchoolsSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleNearbySchoolsSuccess",
        "handleNearbySchoolsSuccess\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/feature/nearbyschools/data/NearbySchoolsResponse;)V",
        0
    ),
    (NearbySchoolsResponse?) -> Any? {
    /**
     * Passes the response through unchanged after casting the receiver, and returns the handler's
     * Unit as Any?.
     */
    override fun invoke(p1: NearbySchoolsResponse?) =
        (receiver as ListingDetailViewModel).handleNearbySchoolsSuccess(p1)
}
