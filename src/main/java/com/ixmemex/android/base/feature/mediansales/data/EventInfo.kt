/*
 * Holds one dated price-per-square-foot point, defaulting to an empty date and zero.
 */
package com.ixmemex.android.base.feature.mediansales.data

data class EventInfo(
    val date: String = "",
    val pricePerSqFt: Int = 0
)
