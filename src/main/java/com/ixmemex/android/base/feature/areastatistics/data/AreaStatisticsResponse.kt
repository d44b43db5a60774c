/*
 * Area statistics result in which every field is nullable and defaults to null. Keep stops code
 * shrinking from removing or renaming it.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import androidx.annotation.Keep

@Keep
data class AreaStatisticsResponse(
    val city: String?=null,
    val climate: Climate?=null,
    val demographics: Demographics?=null,
    val economy: Economy?=null,
    val evaluatedOn: String?=null,
    val state: String?=null,
    val streetAddress: String?=null,
    val zip: String?=null
)
