/*
 * Per-year tax record that keeps values as text, with Double copies for value and assessment.
 */
package com.ixmemex.android.base.feature.taxhistory.data

data class TaxHistoryRecordsData(
    val taxYear: Int?,
    val taxValue: String?,
    val taxValueDouble: Double?,
    val taxAssessment: String? = null,
    val taxAssessmentDouble: Double? = null,
    val taxValueChange: String? = null,
    val taxAssessmentChange: String? = null
)
