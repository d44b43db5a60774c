package com.ixmemex.android.xomezoom.data

/**
 * The centre of the search and its radius in miles.
 */
data class RadiusSearchRequest(
    val latitude: Double,
    val longitude: Double,
    val radius: Double
)
