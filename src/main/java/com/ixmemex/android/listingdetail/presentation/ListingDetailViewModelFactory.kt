/*
 * Builds the listing detail view model from dependencies supplied through javax.inject constructor
 * injection. The constructor receives the listing key, bound under the name LDP_LISTING_KEY, along
 * with the domain use cases, user data and helpers the view model needs. create then hands each
 * stored reference to a new ListingDetailViewModel. The factory keeps no state of its own beyond
 * these references, so every create call yields a fresh view model that shares the same dependency
 * instances.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics
import com.ixmemex.android.base.feature.commute.domain.FetchDirections
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.listingdetail.domain.GetIdxRules
import com.ixmemex.android.listingdetail.domain.GetListingDetails
import com.ixmemex.android.listingdetail.domain.GetRentalInfo
import com.ixmemex.android.listingdetail.domain.GetWalkScore

import javax.inject.Inject
import javax.inject.Named

/**
 * Implements ViewModelProvider.Factory, so the provider, not the caller, decides when create runs.
 * Any constructor parameter added here must also be forwarded in create, or the view model will
 * never receive it.
 */
class ListingDetailViewModelFactory @Inject constructor(
    @Named("LDP_LISTING_KEY") private val listingKey: String,
    private val handler: Handler,
    private val getListingDetails: GetListingDetails,
    private val getIdxRules: GetIdxRules,
    private val getPriceHistoryDetails: GetPriceHistoryDetails,
    private val getWalkScore: GetWalkScore,
    private val getMarketTrends: GetMarketTrends,
    private val getRentalInfo: GetRentalInfo,
    private val getComparableHomes: GetComparableHomes,
    private val getNearbySaleListings: NearbySaleListings,
    private val fetchSchoolDetails: FetchSchoolDetails,
    private val getMonthsOfSupply: GetMonthsOfSupply,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData,
    private val userPreferences: UserPreferences,
    private val fetchDirections: FetchDirections,
    private val getHighlightParcelLines: GetHighlightParcelLines,
    private val fetchTaxHistoryDetails: FetchTaxHistoryDetails,
    private val fetchMedianSalesInfo: FetchMedianSalesInfo,
    private val fetchAreaStatistics: FetchAreaStatistics,
    private val fetchRentalAvm: FetchRentalAvm,
    private val themeHelper: ThemeHelper
) : ViewModelProvider.Factory {
    /**
     * modelClass is never inspected. Each call builds a ListingDetailViewModel and casts it to T
     * without a check. Because the cast is unchecked, a class mismatch only shows up where the
     * caller uses the result as the class it requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed by name, each to the view model parameter of the same name.
        return ListingDetailViewModel(
            listingKey = listingKey,
            handler = handler,
            getListingDetails = getListingDetails,
            getIdxRules = getIdxRules,
            getPriceHistoryDetails = getPriceHistoryDetails,
            getWalkScore = getWalkScore,
            getMarketTrends = getMarketTrends,
            getRentalInfo = getRentalInfo,
            getComparableHomes = getComparableHomes,
            getNearbySaleListings = getNearbySaleListings,
            fetchSchoolDetails = fetchSchoolDetails,
            getMonthsOfSupply = getMonthsOfSupply,
            saveListing = saveListing,
            unsaveListing = unsaveListing,
            userProfileLocalData = userProfileLocalData,
            userPreferences = userPreferences,
            fetchDirections = fetchDirections,
            getHighlightParcelLines = getHighlightParcelLines,
            fetchTaxHistoryDetails = fetchTaxHistoryDetails,
            fetchMedianSalesInfo = fetchMedianSalesInfo,
            fetchAreaStatistics = fetchAreaStatistics,
            fetchRentalAvm = fetchRentalAvm,
            themeHelper = themeHelper
        ) as T
    }
}
