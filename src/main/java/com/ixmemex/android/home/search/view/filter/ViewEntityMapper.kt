/*
 * Turns a stored FilterCriteria into a FilterUICriteria of display labels and checkbox flags for
 * the search filter screen. Each numeric criterion is looked up in a value array such as BEDS or
 * YEAR, and the same index picks the label from a string-array resource. Maximum fields do both
 * lookups on reversed arrays. Status and property type flags come from membership tests. The price
 * helpers format the raw amount when it is not one of the preset values. Every call writes into
 * the one filterUICriteria field and returns it.
 */
package com.ixmemex.android.home.search.view.filter

import android.content.Context

import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.search.presentation.filter.BATHS
import com.ixmemex.android.base.feature.search.presentation.filter.BEDS
import com.ixmemex.android.base.feature.search.presentation.filter.DAYS_ON_SITE
import com.ixmemex.android.base.feature.search.presentation.filter.HOA
import com.ixmemex.android.base.feature.search.presentation.filter.LOT_SIZE
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.ListingTypeID
import com.ixmemex.android.base.feature.search.presentation.filter.MAX_OF_STORIES
import com.ixmemex.android.base.feature.search.presentation.filter.PRICE
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId
import com.ixmemex.android.base.feature.search.presentation.filter.SQUARE_FEET
import com.ixmemex.android.base.feature.search.presentation.filter.VIEW_SITES
import com.ixmemex.android.base.feature.search.presentation.filter.YEAR
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.home.R

/**
 * Reads labels through the Context's resources and values from the given criteria, which this
 * class only reads.
 */
class ViewEntityMapper(
    private val filterCriteria: FilterCriteria,
    private val context: Context
) {

    /**
     * Built once per mapper, so calling mapFilterCriteriaToFilter again overwrites the same object
     * in place rather than returning a new one.
     */
    var filterUICriteria = FilterUICriteria()

    /**
     * Convert model to view entities
     */
    fun mapFilterCriteriaToFilter(): FilterUICriteria {
        val archive = filterCriteria

        // status, bedrooms, baths, years, acreage, property types, remarks, open house, days on
        // market, association fee and stories use !! outside any try block, so a null in any of
        // them throws NullPointerException out of this method.
        filterUICriteria.forSaleStatus = archive.status!!.contains(ListingStatus.FOR_SALE.status)
        filterUICriteria.contingentStatus = archive.status!!.contains(ListingStatus.CONTINGENT.status)
        filterUICriteria.pendingStatus = archive.status!!.contains(ListingStatus.PENDING.status)
        filterUICriteria.soldStatus = archive.status!!.contains(ListingStatus.SOLD.status)

        filterUICriteria.minPrice = mapMinPriceFilterCriteriaToFilter(archive.minPrice)
        filterUICriteria.maxPrice = mapMaxPriceFilterCriteriaToFilter(archive.maxPrice)

        with(context.resources.getStringArray(R.array.filter_beds_array)) {
            // indexOf gives -1 when minBedrooms is not in BEDS, and indexing with -1 throws,
            // uncaught here; the same holds for the other index lookups outside try blocks.
            filterUICriteria.minBeds = this[BEDS.indexOf(archive.minBedrooms!!)]
        }
        with(context.resources.getStringArray(R.array.filter_baths_array)) {
            filterUICriteria.minBaths = this[BATHS.indexOf(archive.minBaths!!)]
        }
        with(context.resources.getStringArray(R.array.filter_year)) {
            filterUICriteria.minYearBuilt = this[YEAR.indexOf(archive.minYearBuilt!!)]
        }
        with(context.resources.getStringArray(R.array.filter_year)) {
            // With both arrays reversed, value index j maps to label index labels.size - YEAR.size
            // + j, so max lookups align the arrays from their ends while min lookups align from
            // their starts. For example, if the labels array has one more entry than YEAR, a value
            // at YEAR index 2 shows label 3 here but label 2 as a minimum.
            filterUICriteria.maxYearBuilt =
                this.reversedArray()[YEAR.reversedArray().indexOf(archive.maxYearBuilt!!)]
        }
        with(context.resources.getStringArray(R.array.filter_lot_size)) {
            filterUICriteria.minLotSize = this[LOT_SIZE.indexOf(archive.minAcreage!!)]
        }
        with(context.resources.getStringArray(R.array.filter_lot_size)) {
            filterUICriteria.maxLotSize =
                reversedArray()[LOT_SIZE.reversedArray().indexOf(archive.maxAcreage!!)]
        }

        filterUICriteria.house =
            archive.propertyTypeIds!!.contains(PropertyTypeId.HOUSE.propertyTypeId)
        filterUICriteria.townHome =
            archive.propertyTypeIds!!.contains(PropertyTypeId.TOWN_HOME.propertyTypeId)
        filterUICriteria.condo =
            archive.propertyTypeIds!!.contains(PropertyTypeId.CONDO.propertyTypeId)
        filterUICriteria.vacantLand =
            archive.propertyTypeIds!!.contains(PropertyTypeId.VACANT_LAND.propertyTypeId)
        filterUICriteria.multiFamily =
            archive.propertyTypeIds!!.contains(PropertyTypeId.MULTI_FAMILY.propertyTypeId)
        filterUICriteria.farmRanch =
            archive.propertyTypeIds!!.contains(PropertyTypeId.FARM_RANCH.propertyTypeId)
        filterUICriteria.mfdMobile =
            archive.propertyTypeIds!!.contains(PropertyTypeId.MFD_MOBILE_MODULAR_HOME.propertyTypeId)
        filterUICriteria.other =
            archive.propertyTypeIds!!.contains(PropertyTypeId.OTHER.propertyTypeId)

        filterUICriteria.publicRemarks = archive.publicRemarks!!

        filterUICriteria.openHouse = archive.openHouseNextXDays!!
        with(context.resources.getStringArray(R.array.filter_day_on_site)) {
            filterUICriteria.daysOnSite = this[DAYS_ON_SITE.indexOf(archive.cumulativeDaysOnMarket!!)]
        }

        with(context.resources.getStringArray(R.array.filter_hoa)) {
            filterUICriteria.hoaFees = this[HOA.indexOf(archive.associationFee!!)]
        }
        with(context.resources.getStringArray(R.array.filter_max_stories)) {
            filterUICriteria.maxOfStories = this[MAX_OF_STORIES.indexOf(archive.maxStories!!)]
        }

        // A null in any of these three optional flags counts as unchecked.
        filterUICriteria.priceReduced = archive.priceReduced ?: false
        filterUICriteria.garage = archive.garageCd ?: false
        filterUICriteria.accessibleDisablilityFeatures = archive.accessible ?: false

        // If either lookup throws, because a size is null or not in SQUARE_FEET, both fields are
        // reset to the label paired with 0. This reset also replaces a min that was already set.
        try {
            with(context.resources.getStringArray(R.array.filter_square_feet)) {
                filterUICriteria.minSqft = this[SQUARE_FEET.indexOf(archive.minSquareFootage!!)]
            }
            with(context.resources.getStringArray(R.array.filter_square_feet)) {
                filterUICriteria.maxSqft =
                    reversedArray()[SQUARE_FEET.reversedArray().indexOf(archive.maxSquareFootage!!)]
            }
        } catch (exception: Exception) {
            filterUICriteria.minSqft = context.resources.getStringArray(R.array.filter_square_feet)[SQUARE_FEET.indexOf(0)]
            filterUICriteria.maxSqft = context.resources.getStringArray(R.array.filter_square_feet).reversedArray()[SQUARE_FEET.reversedArray().indexOf(0)]
        }

        try {
            // A null listingTypeId throws inside the try and leaves commercial false.
            filterUICriteria.commercial =
                archive.listingTypeId!!.contains(ListingTypeID.COMMERCIAL.status) == true
        } catch (exp: Exception) {
            filterUICriteria.commercial = false
        }

        try {
            // A null soldDate falls back to 0 through the catch.
            filterUICriteria.soldDaysBack = archive.soldDate!!
        } catch (exp: Exception) {
            filterUICriteria.soldDaysBack = 0
        }

        try {
            // A null propertyViewIDs skips this block, so viewSites keeps whatever value the
            // shared object already held.
            archive.propertyViewIDs?.let { viewSites ->
                with(viewSites.split("~")) {
                    val viewSitesList = mutableListOf<String>()
                    if (isNotEmpty()) {
                        // Each "~"-separated token is turned into a label through its position in
                        // VIEW_SITES. An unknown token throws, and the catch shows the first label
                        // instead.
                        forEach {
                            viewSitesList.add(
                                context.resources.getStringArray(R.array.filter_view_sites)[VIEW_SITES.indexOf(
                                    it
                                )]
                            )
                        }
                    }
                    // An empty id string makes the label list hold the array's first label.
                    if (viewSites.isEmpty()) {
                        viewSitesList.add(context.resources.getStringArray(R.array.filter_view_sites)[0])
                    }
                    // For example, "a~b~c" with all three known gives three labels, shown as the
                    // first label followed by " +2".
                    if (viewSitesList.size > 1) {
                        filterUICriteria.viewSites =
                            viewSitesList[0] + " +" + (viewSitesList.size - 1)
                    } else {
                        filterUICriteria.viewSites = viewSitesList[0]
                    }
                }
            }
        } catch (exp: Exception) {
            filterUICriteria.viewSites = context.resources.getStringArray(R.array.filter_view_sites)[0]
        }

        // This is the same instance held in filterUICriteria, not a copy.
        return filterUICriteria
    }

    /**
     * A null price gives the first label. A price found in PRICE gives the label at that index.
     * Any other amount is formatted by PriceUtil, so custom prices still display.
     */
    fun mapMinPriceFilterCriteriaToFilter(price: Int?): String {
        return if (price == null) {
            context.resources.getStringArray(R.array.filter_price_array)[0]
        } else with(context.resources.getStringArray(R.array.filter_price_array)) {
            val priceIndex = PRICE.indexOf(price)
            if (priceIndex < 0) {
                PriceUtil.formatListingPrice(price.toDouble())
            } else {
                this[priceIndex]
            }
        }
    }

    fun mapMaxPriceFilterCriteriaToFilter(price: Int?): String {
        return if (price == null) {
            // A null maximum gives the last label of the price array.
            context.resources.getStringArray(R.array.filter_price_array).reversedArray()[0]
        } else with(context.resources.getStringArray(R.array.filter_price_array)) {
            // Both arrays are reversed, so the matching, as with the other maximum fields, aligns
            // the arrays from their ends.
            val priceIndex = PRICE.reversedArray().indexOf(price)
            if (priceIndex < 0) {
                PriceUtil.formatListingPrice(price.toDouble())
            } else {
                reversedArray()[priceIndex]
            }
        }
    }
}
