/*
 * Bound function passing the possibly null String from a save to
 * ListingDetailViewModel.handleSaveListingSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SaveListingSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleSaveListingSuccess",
        "handleSaveListingSuccess\$listingdetail_xomeProductionRelease(Ljava/lang/String;)V",
        0
    ),
    (String?) -> Any? {
    /**
     * The string is forwarded unchanged, null included.
     */
    override fun invoke(p1: String?) =
        (receiver as ListingDetailViewModel).handleSaveListingSuccess(p1)
}
