/*
 * Gson fills one cluster record from JSON, mapping short keys such as cnt and minLat onto
 * descriptive Kotlin properties.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.annotations.SerializedName

/**
 * Holds a count, one point and a min/max latitude and longitude box; missing JSON keys are left as
 * zero.
 */
data class Cluster (
    @SerializedName("cnt")
    val listingCount: Int,
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double,
    @SerializedName("minLat")
    val minLatitude: Double,
    @SerializedName("maxLat")
    val maxLatitude: Double,
    @SerializedName("minLon")
    val minLongitude: Double,
    @SerializedName("maxLon")
    val maxLongitude: Double,
)
