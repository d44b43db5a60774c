package com.ixmemex.android.publicrecord.data

/**
 * Pairs a date string with a Double value for one history point.
 */
data class PropertyValuationHistoryPointsData(
    val date: String,
    val value: Double
)
