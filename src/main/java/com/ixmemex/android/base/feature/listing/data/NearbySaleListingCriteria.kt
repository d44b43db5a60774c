/*
 * Holds mutable criteria for a nearby sale listing search, with each field defaulting to a
 * companion constant or to the status string of ListingStatus.FOR_SALE.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus

data class NearbySaleListingCriteria(
        var radiusLat: Double? = RADIUS_LAT,
        var radiusDistance: Double? = RADIUS_DISTANCE,
        var sortId: Int? = SORT_ID,
        var radiusLong: Double? = RADIUS_LONG,
        var LotSizeSquareFeet: Int? = LOT_SIZE,
        var status: String? = ListingStatus.FOR_SALE.status) {

    /**
     * The coordinate defaults are 0.0, so a caller must assign radiusLat and radiusLong to centre
     * the search anywhere else.
     */
    companion object {
        const val RADIUS_LAT = 0.0
        const val RADIUS_LONG = 0.0
        const val RADIUS_DISTANCE = 0.6
        const val SORT_ID = 5
        const val LOT_SIZE = 1
    }
}
