/*
 * One property's public record as returned by the API: assessor, price, tax history and valuation.
 */
package com.ixmemex.android.publicrecord.data

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRecordsData

data class PublicRecord (
    val assessorRecord: AccessRecordData?,
    val priceHistoryRecords: List<PriceHistoryRecordData>,
    val taxHistoryRecords: List<TaxHistoryRecordsData>?,
    val valuation: Valuation?
)
