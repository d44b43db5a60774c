/*
 * Holds the state of a property search filter form as one mutable value: listing status and
 * property type flags as booleans, range bounds and other numeric-looking entries as text, and two
 * counters as integers.
 */
package com.ixmemex.android.home.search.view.filter

/**
 * Since every property is a var, copy() gives an independent snapshot, but changing a field
 * changes equals() and hashCode(), so instances kept in hash-based collections shouldn't be
 * mutated.
 */
data class FilterUICriteria(
    var forSaleStatus: Boolean = true,
    var contingentStatus: Boolean = true,
    var pendingStatus: Boolean = false,
    var soldStatus: Boolean = false,

    var minPrice: String = "",
    var maxPrice: String = "",

    var minBeds: String = "",
    var minBaths: String = "",

    var minYearBuilt: String = "",
    var maxYearBuilt: String = "",

    var minSqft: String = "",
    var maxSqft: String = "",

    var minLotSize: String = "",
    var maxLotSize: String = "",

    var house: Boolean = true,
    var townHome: Boolean = true,
    var condo: Boolean = true,
    var commercial: Boolean = false,
    var vacantLand: Boolean = true,
    var multiFamily: Boolean = true,
    var farmRanch: Boolean = false,
    var mfdMobile: Boolean = false,
    var other: Boolean = false,

    var publicRemarks: String = "",

    //more filters
    var openHouse : Int = 0,
    var soldDaysBack: Int = 0,
    var daysOnSite : String = "",
    var hoaFees : String = "",
    var maxOfStories : String = "",
    var viewSites : String = "",
    var priceReduced : Boolean = false,
    var garage : Boolean = false,
    var accessibleDisablilityFeatures : Boolean = false
)
