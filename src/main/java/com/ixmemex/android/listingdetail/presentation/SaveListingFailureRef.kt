/*
 * Bound function forwarding a Failure from saving a listing to
 * ListingDetailViewModel.handleSaveListingFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Its name, signature and owner are the same as those of UserSaveFailureRef, so both reach one
 * handler.
 */
internal class SaveListingFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleSaveListingFailure",
        "handleSaveListingFailure\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * Casts the receiver on every call before invoking the handler.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleSaveListingFailure(p1)
}
