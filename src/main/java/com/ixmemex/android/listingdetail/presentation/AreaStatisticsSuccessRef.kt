/*
 * Bound function that hands an area statistics response, possibly null, to
 * ListingDetailViewModel.handleAreaStatisticsSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AreaStatisticsSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleAreaStatisticsSuccess",
        "handleAreaStatisticsSuccess(Lcom/ixmemex/android/base/feature/areastatistics/data/AreaStatisticsResponse;)V",
        0
    ),
    (AreaStatisticsResponse?) -> Any? {
    /**
     * Null is passed through unchanged, and the Unit the handler returns becomes the Any? result.
     */
    override fun invoke(p1: AreaStatisticsResponse?) =
        (receiver as ListingDetailViewModel).handleAreaStatisticsSuccess(p1)
}
