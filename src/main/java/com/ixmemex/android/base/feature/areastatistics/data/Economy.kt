/*
 * Groups economy area sets in a list that defaults to empty rather than null.
 */
package com.ixmemex.android.base.feature.areastatistics.data

data class Economy(
    val areaSets: List<EconomyAreaSet> = emptyList()
)
