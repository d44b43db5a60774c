/*
 * Immutable north-east and south-west latitude and longitude limits of a bounding box.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

data class BoundingBoxParams (
    private val NeLat: Double,
    private val SwLat: Double,
    private val NeLon: Double,
    private val SwLon: Double
)
