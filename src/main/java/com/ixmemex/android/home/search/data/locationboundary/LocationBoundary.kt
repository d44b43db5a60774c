/*
 * Holds a boundary as an ordered coordinate list, empty by default.
 */
package com.ixmemex.android.home.search.data.locationboundary

import com.ixmemex.android.base.feature.LocationCoordinate

data class LocationBoundary(
    val points: List<LocationCoordinate> = emptyList(),
)
