/*
 * Bound function forwarding a Failure from removing a saved listing to
 * ListingDetailViewModel.handleUnsaveListingFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UnsaveListingFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleUnsaveListingFailure",
        "handleUnsaveListingFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * Each call casts the receiver and returns the handler's Unit as Any?.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleUnsaveListingFailure(p1)
}
