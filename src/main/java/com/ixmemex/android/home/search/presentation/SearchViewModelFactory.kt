/*
 * Builds a SearchViewModel for a ViewModelProvider. Its seventeen dependencies arrive through
 * constructor injection, and the factory holds them only so it can pass them on unchanged. Nothing
 * is created or configured here apart from the view model itself, and nothing is shared between
 * calls except these injected instances.
 */
package com.ixmemex.android.home.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo
import com.ixmemex.android.base.feature.listing.domain.FetchListings
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary
import com.ixmemex.android.home.search.hardware.gps.Gps

import javax.inject.Inject

/**
 * Every constructor argument is handed to SearchViewModel by position in exactly this order.
 * Adding or removing a dependency therefore means changing this list and the argument list in
 * create together, at the same position.
 */
class SearchViewModelFactory @Inject constructor(
    private val handler: Handler,
    private val gps: Gps,
    private val fetchListings: FetchListings,
    private val getSavedSearchResults: GetSavedSearchResults,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData,
    private val getLocationBoundary: GetLocationBoundary,
    private val getMapLayer: GetMapLayer,
    private val getMapClusters: GetMapClusters,
    private val getMapClustersForSavedSearch: GetMapClustersForSavedSearch,
    private val forceUpdateInfo: FetchForceUpdateInfo,
    private val fetchMapParcelValues: FetchMapParcelValues,
    private val registerDeviceId: RegisterDeviceId,
    private val currentAppInfo: CurrentAppInfo,
    private val themeHelper: ThemeHelper
) : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected. Whatever class is requested, the result is a new
     * SearchViewModel, and each call makes a fresh instance; whether one is reused is decided by
     * the provider's store.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because of type erasure, the cast to T is unchecked at this point. Callers must request
        // SearchViewModel or one of its supertypes. Any other class only shows up as a
        // ClassCastException where the caller uses the result.
        return SearchViewModel(
            handler,
            gps,
            fetchListings,
            getSavedSearchResults,
            saveListing,
            unsaveListing,
            userPreferences,
            userProfileLocalData,
            getLocationBoundary,
            getMapLayer,
            getMapClusters,
            getMapClustersForSavedSearch,
            forceUpdateInfo,
            fetchMapParcelValues,
            registerDeviceId,
            currentAppInfo,
            themeHelper
        ) as T
    }
}
