/*
 * One year's assessment, amount paid and their changes, each defaulting to zero.
 */
package com.ixmemex.android.base.feature.taxhistory.data

data class TaxHistoryEvent(
    val assessment: Double = 0.0,
    val assessmentChange: Double = 0.0,
    val paid: Double = 0.0,
    val paidChange: Double = 0.0,
    val year: Int = 0,
)
