/*
 * Bound function delivering a possibly null TaxHistoryResponse to
 * ListingDetailViewModel.handleTaxHistoryDetailsSuccess.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse
import kotlin.jvm.internal.FunctionReferenceImpl

// Function References
internal class TaxHistoryDetailsSuccessRef(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ListingDetailViewModel::class.java,
        "handleTaxHistoryDetailsSuccess",
        "handleTaxHistoryDetailsSuccess(Lcom/ixmemex/android/base/feature/taxhistory/data/TaxHistoryResponse;)V", 0),
    (TaxHistoryResponse?) -> Any? {
    /**
     * The response goes to the handler unchanged, and the cast fails with ClassCastException if
     * the bound object is not a ListingDetailViewModel.
     */
    override fun invoke(response: TaxHistoryResponse?) =
        (receiver as ListingDetailViewModel).handleTaxHistoryDetailsSuccess(response)
}
