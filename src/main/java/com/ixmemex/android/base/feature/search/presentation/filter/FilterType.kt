/*
 * Models each search filter choice as one subtype of a sealed hierarchy, so a when over FilterType
 * can cover every case. Range and sort choices carry an Int index, toggles carry a Boolean,
 * multi-select choices carry a list, and remarks carry free text. Being data classes, they compare
 * by value.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

import com.ixmemex.android.base.feature.listing.data.ViewSitesFilterModel

sealed class FilterType {
    /**
     * The list is a mutable ArrayList, so if it is changed after creation, this value's equality
     * and hash code change with it.
     */
    data class Status(
        val status: ArrayList<ListingStatus>
    ) : FilterType()

    /**
     * The index is stored as given, with no range check here.
     */
    data class MinPrice(val index: Int) : FilterType()

    data class MaxPrice(val index: Int) : FilterType()

    data class MinBeds(val index: Int) : FilterType()

    data class MinBaths(val index: Int) : FilterType()

    data class MinYearBuilt(val index: Int) : FilterType()

    data class MaxYearBuilt(val index: Int) : FilterType()

    data class MinSquareFeet(val index: Int) : FilterType()

    data class MaxSquareFeet(val index: Int) : FilterType()

    data class MinLotSize(val index: Int) : FilterType()

    data class MaxLotSize(val index: Int) : FilterType()

    data class SoldDate(val index: Int) : FilterType()

    data class MinDaysOnSiteView(val index: Int) : FilterType()

    data class MaxHOAFees(val index: Int) : FilterType()

    data class MaxStories(val index: Int) : FilterType()

    /**
     * Unlike Status, PropertyType and ListingType, this takes a read-only List.
     */
    data class MaxViews(val viewSitesFilterModelList: List<ViewSitesFilterModel>) : FilterType()

    data class PriceReduced(val value: Boolean) : FilterType()

    data class Garage(val value: Boolean) : FilterType()

    data class AccessibleDisabilityFeatures(val value: Boolean) : FilterType()

    data class SortId(val index: Int) : FilterType()     // Sort by

    data class PropertyType(
        val propertyType: ArrayList<PropertyTypeId>
    ) : FilterType()

    data class ListingType(
        val listingType: ArrayList<ListingTypeID>
    ) : FilterType()

    data class OpenHouse(val selected: Boolean) : FilterType()

    data class PublicRemarks(val remarks: String) : FilterType()
}
