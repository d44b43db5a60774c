/*
 * Demographics part of the response, whose area sets default to an empty list.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import androidx.annotation.Keep

@Keep
data class Demographics(
    val areaSets: List<DemographicsAreaSet> = emptyList()
)
