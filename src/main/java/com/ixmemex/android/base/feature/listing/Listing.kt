/*
 * Holds one property listing as an immutable value: keys, status, address lines, image URLs,
 * price, sizes, dates and map position, with most optional fields nullable.
 */
package com.ixmemex.android.base.feature.listing

import com.ixmemex.android.base.feature.LocationCoordinate
import java.util.Date

/**
 * Equality, hashing and copy come from the data class over every field; virtualTourLoadedFlg is
 * the only field with a default, false.
 */
data class Listing(
    val listingKey: String,
    val mlsNumber: String?,
    val listingStatusType: ListingStatusType,
    val isNew: Boolean,
    val addressLines: List<String>,
    val noImageUrl: String?,
    val imageUrls: List<String>,
    val savedPropertyKey: String?,
    val openHouseDate: Date?,
    val price: Int?,
    val bedsCount: String?,
    val bathsCount: String?,
    val buildingArea: Int?,
    val location: LocationCoordinate?,
    val closeDate: Date?,
    val originatingSystemName: String?,
    val virtualTourLoadedFlg: Boolean = false,
    val listingSourceId: Int?,
    val brImageUrl: String?,
    val courtesyText: String?,
    val mlsStatusTypeDisplay: String?,
)
