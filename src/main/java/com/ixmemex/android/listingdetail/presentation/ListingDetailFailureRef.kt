/*
 * Bound function routing a listing detail Failure to
 * ListingDetailViewModel.handleListingDetailFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string holds the handler's suffixed JVM name, while the name field holds the plain
 * name.
 */
internal class ListingDetailFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleListingDetailFailure",
        "handleListingDetailFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * Casts the Any receiver on each call, so a receiver that is not the view model throws
     * ClassCastException.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleListingDetailFailure(p1)
}
