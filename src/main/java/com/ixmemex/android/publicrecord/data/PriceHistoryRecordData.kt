/*
 * Pairs a tax year with its tax value, stored as text.
 */
package com.ixmemex.android.publicrecord.data

data class PriceHistoryRecordData(
    val taxYear: Int,
    val taxValue: String
)
