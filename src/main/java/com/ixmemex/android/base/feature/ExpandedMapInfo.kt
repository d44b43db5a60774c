/*
 * Serializable record of one map listing's position, address, price, open house and status fields.
 * It derives an enum status from the stored status text and reports whether an open house date is
 * set.
 */
package com.ixmemex.android.base.feature

import com.ixmemex.android.base.feature.listing.ListingStatusType
import java.io.Serializable

data class ExpandedMapInfo(
    val listingkey: String,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val price: String,
    val openHouseDate: String?,
    val savedPropertyKey: String?,
    val listingStatusType: String,
    val isNew: Boolean,
    val isSelected: Boolean
) : Serializable {
    /**
     * Matches the stored text exactly against each constant's name. Any other text, such as a
     * lowercase "sold", falls back to FOR_SALE.
     */
    val listingStatus: ListingStatusType
        get() = when (listingStatusType) {
            ListingStatusType.FOR_SALE.name -> ListingStatusType.FOR_SALE
            ListingStatusType.PENDING.name -> ListingStatusType.PENDING
            ListingStatusType.SOLD.name -> ListingStatusType.SOLD
            ListingStatusType.BACKUP_OFFERS.name -> ListingStatusType.BACKUP_OFFERS
            ListingStatusType.OTHERS.name -> ListingStatusType.OTHERS
            else -> ListingStatusType.FOR_SALE
        }

    // True when an open house date is set.
    val hasOpenHouse: Boolean
        get() = openHouseDate != null && openHouseDate.isNotEmpty()
}
