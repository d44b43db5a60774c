/*
 * Gson reads the Points field as coordinate pairs, which are converted into a LocationBoundary
 * domain object.
 */
package com.ixmemex.android.home.search.data.locationboundary

import com.google.gson.annotations.SerializedName
import com.ixmemex.android.base.feature.LocationCoordinate

data class LocationBoundaryResponse(
    @SerializedName("Points") private val points: List<List<Double>>
) {
    // Each point arrives as [longitude, latitude]
    fun toLocationBoundary() =
        LocationBoundary(
            points = points.map { locationCoordinatePoint ->
                with(locationCoordinatePoint) {
                    // Index 1 becomes latitude and index 0 longitude, so a point [-73.9, 40.7]
                    // becomes latitude 40.7, longitude -73.9.
                    LocationCoordinate(
                        latitude = this[1],
                        longitude = this[0]
                    )
                }
            }
        )
}
