package com.ixmemex.android.xomezoom.data

import com.ixmemex.android.base.feature.listing.data.ListingResponse

/**
 * Public records (properties) and listings found around the requested point.
 */
data class RadiusSearchResponse(
    val properties: List<Property>,
    val listings: List<ListingResponse>
)
