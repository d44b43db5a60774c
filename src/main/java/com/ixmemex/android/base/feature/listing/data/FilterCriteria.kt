/*
 * Holds search filter settings as mutable, nullable fields and builds a preset instance. Any field
 * can be changed after construction because every property is a var.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId

/**
 * Defaults are mostly zero, except sortId 5, LotSizeSquareFeet 1, associationFee -1,
 * propertyViewIDs "0" and listingTypeId null.
 */
data class FilterCriteria(
    var minBedrooms: Int? = 0,
    var openHouseNextXDays: Int? = 0,
    var minSquareFootage: Int? = 0,
    var maxSquareFootage: Int? = 0,
    var minAcreage: Int? = 0,
    var maxYearBuilt: Int? = 0,
    var minYearBuilt: Int? = 0,
    var sortId: Int? = 5,
    var minPrice: Int? = 0,
    var LotSizeSquareFeet: Int? = 1,
    var maxPrice: Int? = 0,
    var minBaths: Int? = 0,
    var maxAcreage: Int? = 0,
    var publicRemarks: String? = "",
    var status: String? = "",
    var listingTypeId: String? = null,
    var propertyTypeIds: String? = "",
    var soldDate: Int? = 0,
    var cumulativeDaysOnMarket: Int? = 0,
    var associationFee: Int? = -1,
    var maxStories: Int? = 0,
    var propertyViewIDs: String? = "0",
    var priceReduced: Boolean? = false,
    var garageCd: Boolean? = false,
    var accessible: Boolean? = false
) {
    /**
     * Ignores the receiver's own values and returns a fresh instance, so calling it on a
     * customised object does not change that object.
     */
    fun getDefaultFilterCriteria(): FilterCriteria {
        val defaultCriteria = FilterCriteria()
        defaultCriteria.propertyTypeIds = PropertyTypeId.constructDefaultPropertyType()
        // Status is built from FOR_SALE and CONTINGENT, in that order.
        defaultCriteria.status =
            ListingStatus.constructFilterStatus(arrayListOf(
                ListingStatus.FOR_SALE,
                ListingStatus.CONTINGENT
            ))
        return defaultCriteria
    }
}
