/*
 * Bound function passing a possibly null ListingsSearchResult to
 * ListingDetailViewModel.handleNearbySaleSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The parameter type ListingsSearchResult? matches the one argument in the signature string, which
 * keeps the arity of 1 consistent.
 */
internal class NearbySaleSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleNearbySaleSuccess",
        "handleNearbySaleSuccess\$listingdetail_xomeProductionRelease(Lcom/ixmemex/android/base/feature/listing/data/ListingsSearchResult;)V",
        0
    ),
    (ListingsSearchResult?) -> Any? {
    /**
     * Forwards the result unchanged, null included.
     */
    override fun invoke(p1: ListingsSearchResult?) =
        (receiver as ListingDetailViewModel).handleNearbySaleSuccess(p1)
}
