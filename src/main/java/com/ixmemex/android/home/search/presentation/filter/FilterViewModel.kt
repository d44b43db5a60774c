/*
 * Keeps the search filter criteria in LiveData, with UserPreferences.recentFilter as the persisted
 * copy. Each selection handler reads the stored filter, falling back to defaults, and changes the
 * fields for one filter type. It then publishes the result, writes it back to preferences and sets
 * initiateSearch to true so observers run a new search. Picker positions are turned into values
 * through shared lookup tables: min pickers index a table directly, while max pickers index it
 * reversed. Reset replaces the stored filter with defaults, and two helpers derive picker indexes
 * from the current price bounds.
 */
package com.ixmemex.android.home.search.presentation.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ViewSitesFilterModel
import com.ixmemex.android.base.feature.search.presentation.filter.BATHS
import com.ixmemex.android.base.feature.search.presentation.filter.BEDS
import com.ixmemex.android.base.feature.search.presentation.filter.DAYS_ON_SITE
import com.ixmemex.android.base.feature.search.presentation.filter.HOA
import com.ixmemex.android.base.feature.search.presentation.filter.LOT_SIZE
import com.ixmemex.android.base.feature.search.presentation.filter.OPEN_HOUSE_SELECTED
import com.ixmemex.android.base.feature.search.presentation.filter.OPEN_HOUSE_UNSELECTED
import com.ixmemex.android.base.feature.search.presentation.filter.MAX_OF_STORIES
import com.ixmemex.android.base.feature.search.presentation.filter.PRICE
import com.ixmemex.android.base.feature.search.presentation.filter.SOLD_DATE
import com.ixmemex.android.base.feature.search.presentation.filter.SQUARE_FEET
import com.ixmemex.android.base.feature.search.presentation.filter.YEAR
import com.ixmemex.android.base.feature.search.presentation.filter.FilterType
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.ListingTypeID
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId
import com.ixmemex.android.base.feature.userpreferences.UserPreferences

/**
 * Takes UserPreferences as its only dependency; it is both the starting point and the persistent
 * store for every filter change.
 */
class FilterViewModel(private val userPreferences: UserPreferences) : ViewModel() {

    /**
     * Working copy shown to observers, kept equal to userPreferences.recentFilter after each
     * change.
     */
    private val _filterCriteria = MutableLiveData<FilterCriteria>()
    /**
     * Set to true after construction and after every change as a signal to rerun the search;
     * nothing here sets it back to false.
     */
    private val _initiateSearch = MutableLiveData<Boolean>()
    val filterCriteria: LiveData<FilterCriteria>
        get() = _filterCriteria

    val initiateSearch: LiveData<Boolean>
        get() = _initiateSearch

    init {
        // Publishing at construction means observers receive the criteria as soon as they
        // subscribe, and the true flag asks for the first search.
        _filterCriteria.value = userPreferences.recentFilter ?: defaultFilterCriteria
        _initiateSearch.value = true
    }

    /**
     * Recomputed on every read by calling FilterCriteria().getDefaultFilterCriteria(), so callers
     * do not reuse one stored default object.
     */
    private val defaultFilterCriteria
        get() = FilterCriteria().getDefaultFilterCriteria()

    /**
     * Reloads the stored filter without touching initiateSearch, so no new search is requested.
     */
    fun initiateFilters() {
        _filterCriteria.value = userPreferences.recentFilter ?: defaultFilterCriteria
    }

    fun onFilterSelected(type: FilterType) {
        // Starts from the stored preference rather than _filterCriteria.value; the two match
        // because every handler persists its result.
        val filter = userPreferences.recentFilter ?: defaultFilterCriteria

        when (type) {
            is FilterType.Status -> {
                val result = ListingStatus.constructFilterStatus(type.status)
                // A status list without SOLD resets soldDate to 0, so a sold-date limit does not
                // carry over into non-sold searches.
                if (!type.status.contains(ListingStatus.SOLD))
                    filter.soldDate = 0

                filter.apply { status = result }
            }
            is FilterType.MinPrice -> {
                filter.minPrice = PRICE[type.index]
            }
            is FilterType.MaxPrice -> {
                // The max picker lists values in reverse, so index 0 maps to the last entry of
                // PRICE, index 1 to the one before it, and so on.
                filter.maxPrice = PRICE.reversedArray()[type.index]
            }
            is FilterType.MinBeds -> {
                filter.minBedrooms = BEDS[type.index]
            }
            is FilterType.MinBaths -> {
                filter.minBaths = BATHS[type.index]
            }
            is FilterType.MinYearBuilt -> {
                filter.minYearBuilt = YEAR[type.index]
            }
            is FilterType.MaxYearBuilt -> {
                filter.maxYearBuilt = YEAR.reversedArray()[type.index]
            }
            is FilterType.MinSquareFeet -> {
                filter.minSquareFootage = SQUARE_FEET[type.index]
            }
            is FilterType.MaxSquareFeet -> {
                filter.maxSquareFootage = SQUARE_FEET.reversedArray()[type.index]
            }
            is FilterType.MinLotSize -> {
                filter.minAcreage = LOT_SIZE[type.index]
            }
            is FilterType.MaxLotSize -> {
                filter.maxAcreage = LOT_SIZE.reversedArray()[type.index]
            }
            is FilterType.PropertyType -> {
                filter.propertyTypeIds =
                    PropertyTypeId.constructFilterPropertyType(type.propertyType)
                // After a property type change, an existing listingTypeId is cut down to the
                // commercial status alone if it contains it, or cleared to an empty string
                // otherwise. A null one stays null.
                val listingTypeId = filter.listingTypeId
                if (listingTypeId != null) {
                    if (listingTypeId.contains(ListingTypeID.COMMERCIAL.status)) {
                        filter.listingTypeId = ListingTypeID.COMMERCIAL.status
                    } else {
                        filter.listingTypeId = ""
                    }
                }
            }
            is FilterType.ListingType -> {
                val result =
                    ListingTypeID.constructListingTypeStatus(type.listingType)

                // If the built listing-type string contains the commercial status, only that
                // status is kept and any others are dropped. A null result is stored as null.
                filter.listingTypeId =
                    if (result?.contains(ListingTypeID.COMMERCIAL.status) == true) {
                        ListingTypeID.COMMERCIAL.status
                    } else {
                        result
                    }
            }
            is FilterType.PublicRemarks -> {
                filter.publicRemarks = type.remarks
            }
            is FilterType.OpenHouse -> {
                if (type.selected) {
                    filter.openHouseNextXDays = OPEN_HOUSE_SELECTED
                } else if (!type.selected) {
                    filter.openHouseNextXDays = OPEN_HOUSE_UNSELECTED
                }
            }
            is FilterType.SoldDate -> {
                filter.soldDate = SOLD_DATE[type.index]
            }
            is FilterType.MinDaysOnSiteView -> {
                filter.cumulativeDaysOnMarket = DAYS_ON_SITE[type.index]
            }
            is FilterType.MaxHOAFees -> {
                filter.associationFee = HOA[type.index]
            }
            is FilterType.MaxStories -> {
                filter.maxStories = MAX_OF_STORIES[type.index]
            }
            is FilterType.PriceReduced -> {
                filter.priceReduced = type.value
            }
            is FilterType.Garage -> {
                filter.garageCd = type.value
            }
            is FilterType.AccessibleDisabilityFeatures -> {
                filter.accessible = type.value
            }
            else -> {}
        }

        // Order matters here: updateFilterPreference reads _filterCriteria.value with a non-null
        // assertion, so the value must be published before it is persisted and the search is
        // triggered.
        _filterCriteria.value = filter

        updateFilterPreference()
        _initiateSearch.value = true
    }

    fun onFilterMultiSelected(type: FilterType) {
        val filter = userPreferences.recentFilter ?: defaultFilterCriteria

        when (type) {
            is FilterType.MaxViews -> {
                var index = 0
                // Ids of selected items are joined with "~". For example, selected items with
                // indexValue 2 and 5 give "2~5", and no selection gives an empty string.
                var strView = ""
                // selected view ids joined by "~"
                for (item in type.viewSitesFilterModelList) {
                    if (item.isSelected) {
                        if (strView.isNotEmpty()) strView += "~"
                        strView += (item.indexValue)
                    }
                    index++
                }
                filter.propertyViewIDs = strView
            }
            else -> {}
        }
        _filterCriteria.value = filter
        updateFilterPreference()
        _initiateSearch.value = true
    }

    /**
     * Splits the stored propertyViewIDs back into ids, so "2~5" becomes ["2", "5"]. A null or
     * empty value gives an empty list. The fallback here is a plain FilterCriteria(), not the
     * defaults.
     */
    fun getFilterMultiSelectedViewTypes(): List<String> {
        var temp: List<String>
        val filter = userPreferences.recentFilter ?: FilterCriteria()
        temp = listOf<String>()
        if (filter.propertyViewIDs != null && filter.propertyViewIDs!!.length >= 1) {
            temp = filter.propertyViewIDs!!.split("~")
        }
        return temp
    }

    fun userWantsToResetFilter() {
        val defaultFilter = defaultFilterCriteria
        // The defaults are written to preferences first, and then whatever preferences returns is
        // published, so both copies agree.
        userPreferences.recentFilter = defaultFilter
        _filterCriteria.value = userPreferences.recentFilter
        _initiateSearch.value = true
    }

    /**
     * Uses the current maxPrice and returns the first i where PRICE[i] < maxPrice < PRICE[i + 1].
     * For example, a maxPrice strictly between PRICE[3] and PRICE[4] gives 3. A null maxPrice, or
     * one equal to a table entry, gives 0.
     */
    fun getNearestMinPriceIndex(): Int {
        val maxPrice = _filterCriteria.value?.maxPrice ?: return 0
        for (i in 0..(PRICE.size - 1))
            if (maxPrice > PRICE[i] && maxPrice < PRICE[i + 1])
                return i

        return 0
    }

    /**
     * Mirror of getNearestMinPriceIndex: it places the current minPrice strictly between two PRICE
     * entries and returns the lower index, or 0.
     */
    fun getNearestMaxPriceIndex(): Int {
        val minPrice = _filterCriteria.value?.minPrice ?: return 0
        for (i in 0..(PRICE.size - 1))
            if (minPrice > PRICE[i] && minPrice < PRICE[i + 1])
                return i

        return 0
    }

    /**
     * Relies on _filterCriteria already holding a value; each caller assigns it just before this
     * call.
     */
    private fun updateFilterPreference() {
        userPreferences.recentFilter = _filterCriteria.value!!
    }

}
