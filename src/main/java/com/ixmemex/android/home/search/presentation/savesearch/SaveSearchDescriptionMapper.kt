/*
 * Builds a one-line, human-readable summary of a saved search from a FilterCriteria. The entry
 * method calls each per-filter mapper in a fixed order. Each mapper turns its criteria fields into
 * a short phrase and appends it to a shared list, but only when the phrase is non-empty. Numeric
 * filters find a value's position in a constant list and use that position to pick display text
 * from a string-array resource. Only the price and listing-type mappers catch exceptions; in the
 * others a null field or an unlisted value throws out of the whole mapping.
 */
package com.ixmemex.android.home.search.presentation.savesearch

import android.content.Context
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.search.presentation.filter.BATHS
import com.ixmemex.android.base.feature.search.presentation.filter.BEDS
import com.ixmemex.android.base.feature.search.presentation.filter.LOT_SIZE
import com.ixmemex.android.base.feature.search.presentation.filter.OPEN_HOUSE_SELECTED
import com.ixmemex.android.base.feature.search.presentation.filter.PRICE
import com.ixmemex.android.base.feature.search.presentation.filter.SQUARE_FEET
import com.ixmemex.android.base.feature.search.presentation.filter.YEAR
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.ListingTypeID
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.home.R

/**
 * The Context is used only to read the string-array resources that hold display text for numeric
 * filters.
 */
class SaveSearchDescriptionMapper(private val filterCriteria: FilterCriteria, private val context: Context) {

    /**
     * Holds phrases in the order the map methods ran. It is never cleared, so every further call
     * of a public map method appends to what earlier calls added.
     */
    private val descriptionList = mutableListOf<String>()

    /**
     * The call order below sets the phrase order. joinToString() uses its default ", " separator,
     * so a search with only price and beds set gives "price A-B, beds > C", with A, B and C taken
     * from the arrays. If no mapper adds a phrase, the result is an empty string.
     */
    fun mapRecentFilterToSaveSearchDescription(): String {
        mapPriceFilter()
        mapYearFilter()
        mapBedFilter()
        mapBathFilter()
        mapSqftFilter()
        mapLotSizeFilter()
        mapStatus()
        mapPropertyType()
        mapListingType()
        mapPublicRemarks()
        mapOpenHouse()

        return descriptionList.joinToString()
    }

    fun mapPriceFilter() {
        // A price missing from PRICE is formatted directly; a missing price falls back to the first entry
        val minPrice = try {
            // A minimum of zero or less means no lower bound and yields an empty string.
            // PRICE.indexOf returns -1 for a value not in the list, and the array lookup rejects
            // that index.
            if (filterCriteria.minPrice!! > 0
            ) {
                context.resources.getStringArray(R.array.filter_price_array)[PRICE.indexOf(
                    filterCriteria.minPrice!!
                )]
            } else {
                ""
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            PriceUtil.formatListingPrice(filterCriteria.minPrice!!.toDouble())
        } catch (e: Exception) {
            // Reached when minPrice is null, because the !! above throws NullPointerException.
            context.resources.getStringArray(R.array.filter_price_array)[0]
        }
        val maxPrice = try {
            if (filterCriteria.maxPrice!! > 0) {
                context.resources.getStringArray(R.array.filter_price_array)[PRICE.indexOf(
                    filterCriteria.maxPrice!!)]
            } else {
                ""
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
           PriceUtil.formatListingPrice(filterCriteria.maxPrice!!.toDouble())
        } catch (e: Exception) {
           // The maximum falls back to the last entry, where the minimum used the first.
           context.resources.getStringArray(R.array.filter_price_array).last()
        }
        // For example, min 0 and a max at index 3 of PRICE give an empty minPrice, so the phrase
        // is "price < " followed by entry 3 of the array.
        val description = if (minPrice.isNotEmpty() && maxPrice.isNotEmpty()) {
            "$PRICE_LABEL $minPrice-$maxPrice"
        } else if (minPrice.isEmpty() && maxPrice.isNotEmpty()) {
            "$PRICE_LABEL < $maxPrice"
        } else if (maxPrice.isEmpty() && minPrice.isNotEmpty()) {
            "$PRICE_LABEL > $minPrice"
        } else {
            ""
        }
        if (description.isNotEmpty()) {
            descriptionList.add(description)
        }
    }

    fun mapYearFilter() {
        // This uses the same index mapping as price, but with no catch. A null field, or a year
        // not found in YEAR, throws out of the whole mapping.
        val minYear = if (filterCriteria.minYearBuilt!! > 0) {
            context.resources.getStringArray(R.array.filter_year)[YEAR.indexOf(filterCriteria.minYearBuilt!!)]
        } else {
            ""
        }
        val maxYear = if (filterCriteria.maxYearBuilt!! > 0) {
            context.resources.getStringArray(R.array.filter_year)[YEAR.indexOf(filterCriteria.maxYearBuilt!!)]
        } else {
            ""
        }
        val description = if (minYear.isNotEmpty() && maxYear.isNotEmpty()) {
            "$YEAR_LABEL $minYear-$maxYear"
        } else if (minYear.isEmpty() && maxYear.isNotEmpty()) {
            "$YEAR_LABEL < $maxYear"
        } else if (maxYear.isEmpty() && minYear.isNotEmpty()) {
            "$YEAR_LABEL > $minYear"
        } else {
            ""
        }
        if (description.isNotEmpty()) {
            descriptionList.add(description)
        }
    }

    fun mapBedFilter() {
        // Beds have only a lower bound, so the phrase is always "beds > ..." or nothing.
        val minBeds = if (filterCriteria.minBedrooms!! > 0) {
            context.resources.getStringArray(R.array.filter_beds_array)[BEDS.indexOf(filterCriteria.minBedrooms!!)]
        }  else {
            ""
        }
        if (minBeds.isNotEmpty()) {
            descriptionList.add("$BEDS_LABEL > $minBeds")
        }
    }

    fun mapBathFilter() {
        // Like beds, only a lower bound is mapped, and the value must be present in BATHS.
        val minBaths = if (filterCriteria.minBaths!! > 0) {
            context.resources.getStringArray(R.array.filter_baths_array)[BATHS.indexOf(filterCriteria.minBaths!!)]
        } else {
            ""
        }
        if (minBaths.isNotEmpty()) {
            descriptionList.add("$BATHS_LABEL > $minBaths")
        }
    }

    fun mapSqftFilter() {
        // The same min/max pattern as year; both values must be present in SQUARE_FEET.
        val minSqft = if (filterCriteria.minSquareFootage!! > 0) {
            context.resources.getStringArray(R.array.filter_square_feet)[SQUARE_FEET.indexOf(filterCriteria.minSquareFootage!!)]
        } else {
            ""
        }
        val maxSqft = if (filterCriteria.maxSquareFootage!! > 0) {
            context.resources.getStringArray(R.array.filter_square_feet)[SQUARE_FEET.indexOf(filterCriteria.maxSquareFootage!!)]
        } else {
            ""
        }
        val description = if (minSqft.isNotEmpty() && maxSqft.isNotEmpty()) {
            "$SQFT_LABEL $minSqft-$maxSqft"
        } else if (minSqft.isEmpty() && maxSqft.isNotEmpty()) {
            "$SQFT_LABEL < $maxSqft"
        } else if (maxSqft.isEmpty() && minSqft.isNotEmpty()) {
            "$SQFT_LABEL > $minSqft"
        } else {
            ""
        }
        if (description.isNotEmpty()) {
            descriptionList.add(description)
        }
    }

    fun mapLotSizeFilter() {
        // Acreage values are looked up in LOT_SIZE, and their positions index the filter_lot_size
        // array.
        val minLotSize = if (filterCriteria.minAcreage!! > 0) {
            context.resources.getStringArray(R.array.filter_lot_size)[LOT_SIZE.indexOf(filterCriteria.minAcreage!!)]
        } else {
            ""
        }
        val maxLotSize = if (filterCriteria.maxAcreage!! > 0) {
            context.resources.getStringArray(R.array.filter_lot_size)[LOT_SIZE.indexOf(filterCriteria.maxAcreage!!)]
        } else {
            ""
        }
        val description = if (minLotSize.isNotEmpty() && maxLotSize.isNotEmpty()) {
            "$LOT_SIZE_LABEL $minLotSize-$maxLotSize"
        } else if (minLotSize.isEmpty() && maxLotSize.isNotEmpty()) {
            "$LOT_SIZE_LABEL < $maxLotSize"
        } else if (maxLotSize.isEmpty() && minLotSize.isNotEmpty()) {
            "$LOT_SIZE_LABEL > $minLotSize"
        } else {
            ""
        }
        if (description.isNotEmpty()) {
            descriptionList.add(description)
        }
    }

    fun mapStatus() {
        val status = mutableListOf<String>()
        // Labels are added in this fixed order, whatever the order inside status. A status holding
        // SOLD and FOR_SALE gives "active/sold".
        if (filterCriteria.status!!.contains(ListingStatus.FOR_SALE.status)) {
            status.add(ACTIVE_LABEL)
        }
        if (filterCriteria.status!!.contains(ListingStatus.PENDING.status)) {
            status.add(PENDING_LABEL)
        }
        if (filterCriteria.status!!.contains(ListingStatus.SOLD.status)) {
            status.add(SOLD_LABEL)
        }
        if (status.isNotEmpty()) {
            descriptionList.add(status.joinToString("/"))
        }
    }

    fun mapPropertyType() {
        val propertyTypes = mutableListOf<String>()
        // Types are checked in a fixed order and joined with "/", so house and condo together give
        // "house/condo".
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.HOUSE.propertyTypeId)) {
            propertyTypes.add(HOUSE_LABEL)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.TOWN_HOME.propertyTypeId)) {
            propertyTypes.add(TOWNHOUSE_LABEL)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.CONDO.propertyTypeId)) {
            propertyTypes.add(CONDO_LABEL)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.MULTI_FAMILY.propertyTypeId)) {
            propertyTypes.add(MULTI_FAMILY_LABEL)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.VACANT_LAND.propertyTypeId)) {
            propertyTypes.add(LAND_LABEL)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.FARM_RANCH.propertyTypeId)) {
            propertyTypes.add(FARM_RANCH)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.MFD_MOBILE_MODULAR_HOME.propertyTypeId)) {
            propertyTypes.add(MFD_MOBILE)
        }
        if (filterCriteria.propertyTypeIds!!.contains(PropertyTypeId.OTHER.propertyTypeId)) {
            propertyTypes.add(OTHER)
        }

        if (propertyTypes.isNotEmpty()) {
            descriptionList.add(propertyTypes.joinToString("/"))
        }
    }

    fun mapListingType() {
        val listingType = mutableListOf<String>()
        try {
            // This is the only field checked for null. Any exception in the block is swallowed, so
            // a failure just leaves out the listing-type phrase.
            if (filterCriteria.listingTypeId != null) {
                if (filterCriteria.listingTypeId!!.contains(ListingTypeID.COMMERCIAL.status)) {
                    listingType.add(COMMERCIAL_LABEL)
                }
                if (listingType.isNotEmpty()) {
                    // The list can hold only the commercial label, so the "~" separator never
                    // appears in the output.
                    descriptionList.add(listingType.joinToString("~"))
                }
            }
        } catch (e: Exception) { }
    }

    fun mapPublicRemarks() {
        // Remarks are added verbatim as their own phrase; a null value throws here.
        val publicRemarks = filterCriteria.publicRemarks!!
        if (publicRemarks.isNotEmpty()) {
            descriptionList.add(publicRemarks)
        }
    }

    fun mapOpenHouse() {
        // Only an exact match with OPEN_HOUSE_SELECTED adds the phrase; any other day count adds
        // nothing.
        val openHouse = if (filterCriteria.openHouseNextXDays!! == OPEN_HOUSE_SELECTED) {
            OPEN_HOUSE_LABEL
        } else {
            ""
        }
        if (openHouse.isNotEmpty()) {
            descriptionList.add(openHouse)
        }
    }

    companion object {
        /**
         * These labels are fixed lowercase text inserted into the phrases, not read from
         * resources, so they stay the same in every locale.
         */
        private const val PRICE_LABEL = "price"
        private const val BEDS_LABEL = "beds"
        private const val BATHS_LABEL = "baths"
        private const val YEAR_LABEL = "year"
        private const val SQFT_LABEL = "sqft"
        private const val LOT_SIZE_LABEL = "lot size"

        private const val ACTIVE_LABEL = "active"
        private const val PENDING_LABEL = "pending"
        private const val SOLD_LABEL = "sold"

        private const val HOUSE_LABEL = "house"
        private const val TOWNHOUSE_LABEL = "townhouse"
        private const val CONDO_LABEL = "condo"
        private const val MULTI_FAMILY_LABEL = "multi family"
        private const val LAND_LABEL = "land"
        private const val SINGLE_FAMILY_LABEL = "single family"
        private const val FARM_RANCH = "farm ranch"
        private const val MFD_MOBILE = "mfd mobile"
        private const val OTHER = "other"

        private const val COMMERCIAL_LABEL = "commercial"

        private const val OPEN_HOUSE_LABEL = "open house"
    }
}
