/*
 * Holds the northeast and southwest corner coordinates of a map search area, each nullable and
 * null by default.
 */
package com.ixmemex.android.base.feature.listing.data

data class MapBounds(val searchMapNeLat: Double? = null,
                     val searchMapSwLong: Double? = null,
                     val searchMapSwLat: Double? = null,
                     val searchMapNeLong: Double? = null)
