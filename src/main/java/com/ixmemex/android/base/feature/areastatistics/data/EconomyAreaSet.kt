/*
 * Holds nullable economy figures for one area type; any value left out defaults to null, not zero.
 */
package com.ixmemex.android.base.feature.areastatistics.data

data class EconomyAreaSet(
    val areaType: String? = null,
    val costOfLivingIndex: Double? = null,
    val futureJobGrowth: Double? = null,
    val incomeTax: Double? = null,
    val recentJobGrowth: Double? = null,
    val salesTax: Double? = null,
    val unemploymentRate: Double? = null
)
