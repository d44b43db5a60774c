/*
 * Holds everything the listing detail display shows for one listing, mostly as nullable fields so
 * absent data stays null instead of taking a default. Its one method, propertyActivityList, turns
 * the four activity strings into PropertyActivity rows, and each call builds a fresh list.
 */
package com.ixmemex.android.listingdetail

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.listing.ListingStatusType
import java.util.Date

/**
 *
 * Object to represent the DetailedListing. Listingdetail
 * module requires this object to populate the Listing Detail display
 */
data class DetailedListing(
    val description: String?,
    val listingData: ListingData?,
    val noImageUrl: String?,
    val imageUrls: List<String>,
    val savedListingKey: String?,
    val openHouseDateTimePeriods: List<DateTimePeriod>,
    val mortgageCalcUrl: String? = null,
    val price: Int?,
    val addressLines: List<String>,
    val city: String?,
    val stateOrProvince: String?,
    val listingStatusType: ListingStatusType?,
    val isNew: Boolean,
    val bedsCount: String?,
    val bathsCount: String?,
    val buildingArea: Int?,
    val lotSize: Double?,
    val location: LocationCoordinate?,
    val courtesyMsg: String?,
    val disclaimerHtml: String?,
    val shareUrl: String?,
    val remString: String?,
    val postalCode: String?,
    val closeDate: Date?,
    val virtualTourUrl: String?,
    val originatingSystemName: String?,
    val daysOnSite: String?,
    val daysOnMarket: String?,
    val pageHits: String?,
    val favouredCount: String?,
    val listingSourceId: Int?,
    val brImageUrl: String?,
    val courtesyText: String?,
    val listingSourceLastUpdated: Date?,
    val municipality: String?,
    val mlsStatusTypeDisplay: String?
) {

    /**
     * Rows come out in a fixed order: time on site, views, days on market, saves. A null field is
     * skipped, so all four null gives an empty list. For example, daysOnSite "3", pageHits null,
     * daysOnMarket "10" and favouredCount "2" give TIMEONSITE, DAYSONMARKET, SAVES.
     */
    fun propertyActivityList(): List<PropertyActivity> {
        val list: MutableList<PropertyActivity> = mutableListOf()
        // Time on site is marked as an IDX element and tagged with rule id 67.
        daysOnSite?.let {
            list.add(
                PropertyActivity(
                    name = PropertyActivityName.TIMEONSITE,
                    IdxruleId = 67,
                    value = daysOnSite,
                    isIdxElement = true
                )
            )
        }
        // Views and saves are counts, not IDX elements, so they get rule id 0.
        pageHits?.let { list.add(PropertyActivity(name = PropertyActivityName.VIEWS, IdxruleId = 0, value = pageHits, isIdxElement = false)) }
        // Days on market is also an IDX element, tagged with rule id 65.
        daysOnMarket?.let {
            list.add(
                PropertyActivity(
                    name = PropertyActivityName.DAYSONMARKET,
                    IdxruleId = 65,
                    value = daysOnMarket,
                    isIdxElement = true
                )
            )
        }
        favouredCount?.let { list.add(PropertyActivity(name = PropertyActivityName.SAVES, IdxruleId = 0, value = favouredCount, isIdxElement = false)) }
        // Returned as a read-only List type over the mutable list built above.
        return list
    }
}
