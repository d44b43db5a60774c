/*
 * One market trend metric from the API: a trend label, its value and its change.
 */
package com.ixmemex.android.base.feature.markettrends.data

import com.google.gson.annotations.SerializedName

data class MarketTrendValue(
    @SerializedName("trend")
    val trend: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("change")
    val change: Double
)
