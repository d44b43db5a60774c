/*
 * Supplies PublicRecordViewModel instances to the lifecycle ViewModelProvider. Constructor
 * injection through javax.inject fills in the property id bound under the named qualifier, the
 * handler, the theme helper, user data and the feature use cases, and the factory keeps them only
 * as fields. When the provider needs a new view model it calls create, which passes every field on
 * in a fixed positional order. Each created view model therefore gets the same dependency objects.
 */
package com.ixmemex.android.publicrecord.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics
import com.ixmemex.android.base.feature.commute.domain.FetchDirections
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails

import javax.inject.Inject
import javax.inject.Named

/**
 * Public Record ViewModel factory implementation having all dependencies required.
 */
class PublicRecordViewModelFactory @Inject constructor(
    @param:Named("PUBLIC_RECORD_PROPERTY_ID_KEY") private val propertyId: String,
    private val handler: Handler,
    private val getPublicRecordDetails: GetPublicRecordDetails,
    private val nearbySaleListings: NearbySaleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData,
    private val getPriceHistoryDetails: GetPriceHistoryDetails,
    private val getMarketTrends: GetMarketTrends,
    private val getComparableHomes: GetComparableHomes,
    private val getMonthsOfSupply: GetMonthsOfSupply,
    private val fetchSchoolDetails: FetchSchoolDetails,
    private val userPreferences: UserPreferences,
    private val fetchDirections: FetchDirections,
    private val fetchTaxHistoryDetails: FetchTaxHistoryDetails,
    private val fetchMedianSalesInfo: FetchMedianSalesInfo,
    private val fetchAreaStatistics: FetchAreaStatistics,
    private val themeHelper: ThemeHelper
) : ViewModelProvider.Factory {

    /**
     * The cast cannot be checked at runtime because T is erased, which is why the warning is
     * suppressed. The method ignores modelClass and builds a PublicRecordViewModel whatever class
     * is requested, so the factory must only be used where that view model is the one asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed by position, and their order has to match PublicRecordViewModel's
        // parameter list. Adding a dependency means adding it both to the factory constructor and
        // here. A new view model is built on each call, since the factory does no caching.
        return PublicRecordViewModel(
            propertyId,
            handler,
            getPublicRecordDetails,
            nearbySaleListings,
            saveListing,
            unsaveListing,
            userProfileLocalData,
            getPriceHistoryDetails,
            getMarketTrends,
            getComparableHomes,
            getMonthsOfSupply,
            fetchSchoolDetails,
            userPreferences,
            fetchDirections,
            fetchTaxHistoryDetails,
            fetchMedianSalesInfo,
            fetchAreaStatistics,
            themeHelper
        ) as T
    }
}
