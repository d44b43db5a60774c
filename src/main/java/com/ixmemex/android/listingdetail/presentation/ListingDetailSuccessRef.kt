/*
 * Bound function delivering a possibly null DetailedListing to
 * ListingDetailViewModel.handleListingDetailSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.listingdetail.DetailedListing
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ListingDetailSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleListingDetailSuccess",
        "handleListingDetailSuccess\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/listingdetail/DetailedListing;)V",
        0
    ),
    (DetailedListing?) -> Any? {
    /**
     * A null listing is forwarded as is, so any null check belongs to the handler, and the Unit it
     * returns is the result.
     */
    override fun invoke(p1: DetailedListing?) =
        (receiver as ListingDetailViewModel).handleListingDetailSuccess(p1)
}
