/*
 * Bound function that, like SaveListingSuccessRef, passes a possibly null String to
 * ListingDetailViewModel.handleSaveListingSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserSaveSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleSaveListingSuccess",
        "handleSaveListingSuccess\$listingdetail_xomeProductionRelease(Ljava/lang/String;)V",
        0
    ),
    (String?) -> Any? {
    /**
     * Forwards the string unchanged, null included.
     */
    override fun invoke(p1: String?) =
        (receiver as ListingDetailViewModel).handleSaveListingSuccess(p1)
}
