/*
 * Bound function passing a possibly null MapHighlightParcelResponse to
 * ListingDetailViewModel.handleParcelLinesSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ParcelLinesSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleParcelLinesSuccess",
        "handleParcelLinesSuccess(Lcom/ixmemex/android/base/feature/maphighlightparcel/data/MapHighlightParcelResponse;)V",
        0
    ),
    (MapHighlightParcelResponse?) -> Any? {
    /**
     * Null responses reach the handler unchanged, and the Unit it returns is the result of the
     * call.
     */
    override fun invoke(p1: MapHighlightParcelResponse?) =
        (receiver as ListingDetailViewModel).handleParcelLinesSuccess(p1)
}
