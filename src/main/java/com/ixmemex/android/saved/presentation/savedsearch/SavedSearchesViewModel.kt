/*
 * Drives the saved-searches screen: it loads the saved searches once, lets the view open one by
 * list position, and deletes one by key. Loading and deleting each report through their own
 * LoadableState holder, which moves from Open to LoadInProgress and then to LoadSuccess or
 * LoadFailed when the use case calls back. Opening a search reads the loaded list, so it has an
 * effect only after a load has succeeded. It writes the chosen criteria to user preferences before
 * it emits the item.
 */
package com.ixmemex.android.saved.presentation.savedsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.saved.data.savedsearch.SavedSearchItem
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesResponse
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches

class SavedSearchesViewModel(
    private val fetchSavedSearches: FetchSavedSearches,
    private val deleteSavedSearch: DeleteSavedSearch,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    /**
     * Written only inside this class; the view observes it through the read-only
     * savedSearchesResultsState.
     */
    private val _savedSearchesResultsState =
        MutableLiveData<LoadableState<SavedSearchesResultsState>>()
    val savedSearchesResultsState: LiveData<LoadableState<SavedSearchesResultsState>> =
        _savedSearchesResultsState
    val deleteSavedSearchResultsState = SingleLiveEvent<LoadableState<None>>()
    /**
     * Emits the item picked in userWantsToOpenSavedSearch, after its criteria are stored in
     * userPreferences.
     */
    val selectedSavedSearch = SingleLiveEvent<SavedSearchItem>()

    /**
     * Both states start as Open, which is not LoadSuccess, so the call below always starts the
     * first fetch.
     */
    init {
        _savedSearchesResultsState.value = LoadableState.Open()
        deleteSavedSearchResultsState.value = LoadableState.Open()

        userWantsToViewSavedSearches()
    }

    /**
     * Fetches only when the list is not already loaded: after a LoadSuccess further calls do
     * nothing, while Open, LoadFailed and even LoadInProgress start a new fetch. The use case's
     * Either sends a failure to the left handler and the response to the right one.
     */
    fun userWantsToViewSavedSearches() {
        if (_savedSearchesResultsState.value !is LoadableState.LoadSuccess) {
            _savedSearchesResultsState.value = LoadableState.LoadInProgress()

            fetchSavedSearches.execute({ either ->
                either.either(
                    ::handleLoadSavedSearchesFailure,
                    ::handleLoadSavedSearchesSuccess
                )
            }, FetchSavedSearches.Params())
        }
    }

    /**
     * Does nothing unless the list state is LoadSuccess; position indexes the loaded list, so a
     * value outside 0 until its size throws IndexOutOfBoundsException.
     */
    fun userWantsToOpenSavedSearch(position: Int) {
        val currentSavedSearchState = _savedSearchesResultsState.value
        if (currentSavedSearchState != null && currentSavedSearchState is LoadableState.LoadSuccess) {
            val selectedSavedSearchCriteria =
                currentSavedSearchState.data.savedSearches[position].criteria;

            // With null criteria the stored recentFilter keeps its old value, but
            // lastUsedSearchType below is still set, carrying null.
            if (selectedSavedSearchCriteria != null) {
                // Arguments are positional, so they must stay in the order of FilterCriteria's
                // constructor; swapping two fields of the same type would still compile and store
                // wrong values.
                userPreferences.recentFilter =
                    FilterCriteria(
                        selectedSavedSearchCriteria.minBedrooms,
                        selectedSavedSearchCriteria.openHouseNextXDays,
                        selectedSavedSearchCriteria.minSquareFootage,
                        selectedSavedSearchCriteria.maxSquareFootage,
                        selectedSavedSearchCriteria.minAcreage,
                        selectedSavedSearchCriteria.maxYearBuilt,
                        selectedSavedSearchCriteria.minYearBuilt,
                        selectedSavedSearchCriteria.sortId,
                        selectedSavedSearchCriteria.minPrice,
                        selectedSavedSearchCriteria.lotSizeSquareFeet,
                        selectedSavedSearchCriteria.maxPrice,
                        selectedSavedSearchCriteria.minBaths,
                        selectedSavedSearchCriteria.maxAcreage,
                        selectedSavedSearchCriteria.publicRemarks,
                        selectedSavedSearchCriteria.status,
                        selectedSavedSearchCriteria.listingTypeId,
                        selectedSavedSearchCriteria.propertyTypeIds,
                        selectedSavedSearchCriteria.soldDate,
                        selectedSavedSearchCriteria.cumulativeDaysOnMarket,
                        selectedSavedSearchCriteria.associationFee,
                        selectedSavedSearchCriteria.maxStories,
                        selectedSavedSearchCriteria.propertyViewIDs,
                        selectedSavedSearchCriteria.priceReduced,
                        selectedSavedSearchCriteria.garageCd,
                        selectedSavedSearchCriteria.accessible
                    )
            }

            userPreferences.lastUsedSearchType =
                SearchType.UsingPreviousSavedSearch(selectedSavedSearchCriteria)
            // Set last, so anything reacting to this event already finds the new preferences.
            this.selectedSavedSearch.value = currentSavedSearchState.data.savedSearches[position]
        }
    }

    /**
     * Only deleteSavedSearchResultsState changes here; the loaded list in
     * savedSearchesResultsState still holds the deleted item.
     */
    fun userWantsToDeleteSavedSearch(savedSearchKey: String) {
        deleteSavedSearchResultsState.value = LoadableState.LoadInProgress()
        deleteSavedSearch.execute({ either ->
            either.either(::handleDeleteSavedSearchFailure, ::handleDeleteSavedSearchSuccess)
        }, DeleteSavedSearch.Params(savedSearchKey))
    }

    internal fun handleLoadSavedSearchesFailure(failure: Failure) {
        _savedSearchesResultsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * Copies the response's items into a new mutable list, so a null item list yields an empty
     * list. A null response gets past the copy but throws NullPointerException at the !! when
     * currentPage is read.
     */
    internal fun handleLoadSavedSearchesSuccess(savedSearchesResponse: SavedSearchesResponse?) {
        val savedSearchItems = mutableListOf<SavedSearchItem>()

        savedSearchesResponse?.savedSearches?.forEach { savedSearchItem ->
            savedSearchItems.add(savedSearchItem)
        }

        _savedSearchesResultsState.value =
            LoadableState.LoadSuccess(
                SavedSearchesResultsState(
                    savedSearchItems,
                    savedSearchesResponse!!.currentPage,
                    savedSearchesResponse.totalPageCount,
                    savedSearchesResponse.totalCount
                )
            )
    }

    internal fun handleDeleteSavedSearchFailure(failure: Failure) {
        deleteSavedSearchResultsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * Throws NullPointerException if the use case reports success with a null result.
     */
    internal fun handleDeleteSavedSearchSuccess(result: None?) {
        deleteSavedSearchResultsState.value = LoadableState.LoadSuccess(result!!)
    }
}
