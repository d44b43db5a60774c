/*
 * Bound function routing a parcel lines Failure to
 * ListingDetailViewModel.handleParcelLinesFailure.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Unlike most references here, the signature names the plain method without a suffix, matching the
 * name field.
 */
internal class ParcelLinesFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleParcelLinesFailure",
        "handleParcelLinesFailure(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * The cast and the call happen together, so the receiver type is checked only when the
     * function runs.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleParcelLinesFailure(p1)
}
