/*
 * Bound function sending a nearby sale Failure to ListingDetailViewModel.handleNearbySaleFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NearbySaleFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleNearbySaleFailure",
        "handleNearbySaleFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * Each call casts the stored receiver to ListingDetailViewModel before invoking the handler,
     * which returns Unit.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleNearbySaleFailure(p1)
}
