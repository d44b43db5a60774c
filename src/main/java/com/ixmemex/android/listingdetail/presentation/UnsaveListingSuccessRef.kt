/*
 * Bound function passing a possibly null None value to
 * ListingDetailViewModel.handleUnsaveListingSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.None
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UnsaveListingSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleUnsaveListingSuccess",
        "handleUnsaveListingSuccess\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/None;)V",
        0
    ),
    (None?) -> Any? {
    /**
     * The value is forwarded as received, null included, after the receiver cast.
     */
    override fun invoke(p1: None?) =
        (receiver as ListingDetailViewModel).handleUnsaveListingSuccess(p1)
}
