/*
 * Climate part of the response, whose area sets default to an empty list.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import androidx.annotation.Keep

@Keep
data class Climate(
    val areaSets: List<EnvironmentAreaSet> = emptyList()
)
