/*
 * Loads the listings whose keys are stored as most recent in user preferences and exposes them as
 * a loadable state holding a key-to-card map. Construction triggers the first load. A fetch moves
 * the state to in progress, then either to success with a freshly built map or to failure. The
 * same private map backs later lookups for save toggling and list positions, so each republish
 * also replaces that map. Navigation and reload requests go out through the router event rather
 * than through the state.
 */
package com.ixmemex.android.home.mostrecent.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.ToggleActionState

class MostRecentViewModel(
    private val fetchMultipleListings: FetchMultipleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    /**
     * Iteration order is the order last published; getlistingPosition returns indexes in this order.
     */
    private var listingsHashMap: LinkedHashMap<String, ListingCardViewModel> = LinkedHashMap()

    /**
     * Carries GotoMapScreen from userWantsToGoToMapFragment and ReloadInfo from
     * isMostRecentDataUpdated.
     */
    val mostRecentRouter = SingleLiveEvent<MostRecentRouter>()

    private val _searchResultsState =
        MutableLiveData<LoadableState<LinkedHashMap<String, ListingCardViewModel>>>()

    val searchResultsState: LiveData<LoadableState<LinkedHashMap<String, ListingCardViewModel>>>
        get() = _searchResultsState

    init {
        initMostRecentCall()
    }

    fun initMostRecentCall() {
        val propertyIdsList = userPreferences.mostRecentListingKey
        // With no stored keys, no fetch happens, and the current map is published as success; that
        // map is empty when this is reached from init.
        if (propertyIdsList.isNotEmpty()) {
            userWantsToFetchMultipleListings(propertyIdsList)
        } else {
            //pass the empty hashmap to MostRecentFragment in case there are no recently viewed listing keys
            _searchResultsState.value = LoadableState.LoadSuccess(listingsHashMap)
        }
    }

    private fun userWantsToFetchMultipleListings(propertyID: List<String>) {
        _searchResultsState.value = LoadableState.LoadInProgress()
        if (!propertyID.isNullOrEmpty()) {
            // The ids are passed both as one comma-joined string and as the list, e.g. [a, b]
            // gives "a,b". The callback routes the result to the failure handler or the success
            // handler.
            fetchMultipleListings.execute(
                { it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess) },
                FetchMultipleListings.Params(propertyID.joinToString(","), propertyID)
            )
        }
    }

    private fun handleFetchListingsFailure(failure: Failure) {
        _searchResultsState.value = LoadableState.LoadFailed(failure)
    }

    private fun handleFetchListingsSuccess(results: BaseResponse<ListingsSearchResult>?) {
        // A new map is built rather than the old one being cleared, so a map already published
        // keeps its contents. Null entries are skipped, and a repeated listingKey replaces the
        // earlier card but keeps its first position.
        listingsHashMap = LinkedHashMap()
        results?.responseData?.listings?.forEach {
            if (it != null)
                listingsHashMap.put(
                    it.listingKey,
                    ListingCardViewModel(it, saveListing, unsaveListing, userProfileLocalData)
                )
        }
        _searchResultsState.value = LoadableState.LoadSuccess(listingsHashMap)
    }

    fun onUserLoggedInToSaveListing(lisitngKey: String) {
        listingsHashMap[lisitngKey]?.userWantsToSaveOrUnsaveListing()
    }

    fun onUserUpdateSaveIcon(
        lisitngKey: String,
        savedPropertyKey: String?,
        savedPropertyStatus: String?
    ) {
        val listingCardViewModel = listingsHashMap[lisitngKey]
        // Saves only with a non-empty saved key and a status equal to "TRUE". A null status, any
        // other status or a missing saved key unsaves instead, and an unknown listing key does
        // nothing.
        if (!savedPropertyKey.isNullOrEmpty() && savedPropertyStatus.equals(ToggleActionState.TRUE.name)) {
            listingCardViewModel?.userWantsToSaveListing(savedPropertyKey)
        } else {
            listingCardViewModel?.userWantsToUnSaveListing()
        }
    }

    fun getlistingPosition(lisitngKey: String): Int {
        val set = listingsHashMap.keys
        // Returns -1 when the key is not in the current map.
        return set.indexOf(lisitngKey)
    }

    fun isUserLoggedIn(): Boolean {
        return userProfileLocalData.isCurrentlyLoggedIn()
    }

    fun userWantsToGoToMapFragment() {
        mostRecentRouter.value = MostRecentRouter.GotoMapScreen
    }

    /*Compares the listing keys of the given viewed listings with the stored most recent listing keys.
    If some stored key is missing, a reload is requested. Otherwise the known listings are
    published again in the order of the stored keys.
    */
    fun isMostRecentDataUpdated(viewedListingsInfo: List<Any>) {
        val listingsMap = LinkedHashMap<String, ListingCardViewModel>()
        val listingKeyList = mutableListOf<String>()
        viewedListingsInfo.forEach {
            // Each element must be a ListingCardViewModel, otherwise the cast throws.
            listingKeyList.add((it as ListingCardViewModel).listingKey)
        }
        val recentListingKey = userPreferences.mostRecentListingKey
        if (!listingKeyList.containsAll(recentListingKey)) {
            mostRecentRouter.value = MostRecentRouter.ReloadInfo
        } else {
            // Rebuilds the map in stored-key order, dropping stored keys that have no card and
            // cards whose key is no longer stored; e.g. stored [b, a] with a map of a, b, c gives
            // b, a.
            recentListingKey.forEach {
                listingsHashMap[it]?.let { value ->
                    listingsMap[it] = value
                }
            }
            listingsHashMap = listingsMap
            _searchResultsState.value = LoadableState.LoadSuccess(listingsMap)
        }
    }
}
