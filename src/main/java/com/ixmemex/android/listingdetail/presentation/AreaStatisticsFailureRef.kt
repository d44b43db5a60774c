/*
 * Wraps a ListingDetailViewModel as a one-argument function that passes an area statistics Failure
 * to its handleAreaStatisticsFailure method.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.util.error.Failure
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the single parameter, and the name, signature, owner and bound receiver are what
 * FunctionReference equality compares.
 */
internal class AreaStatisticsFailureRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleAreaStatisticsFailure",
        "handleAreaStatisticsFailure(Lcom/ixmemex/android/base/util/error/Failure;)V",
        0
    ),
    (Failure) -> Any? {
    /**
     * The receiver is held as Any and cast on each call, so a receiver of another type fails here
     * with ClassCastException.
     */
    override fun invoke(p1: Failure) =
        (receiver as ListingDetailViewModel).handleAreaStatisticsFailure(p1)
}
