/*
 * Turns the user's stored search state into a saved-search request and reports the outcome to
 * observers as true or false. userWantsToSubmitSaveSearch reads the recent filter, search type and
 * zoom level from UserPreferences, builds a description and request params from them, and passes
 * these to SaveSearch with a fixed notification list. The callback sends the result to the failure
 * or success handler, which set saveSearchState. Separately, updateUserSearchText stores a
 * suggested name that getSaveSearchSuggestionName returns as a list of zero or one entries.
 */
package com.ixmemex.android.home.search.presentation.savesearch

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRequestParams
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch

class SaveSearchViewModel
constructor(private var saveSearch: SaveSearch,
            private var userPreferences: UserPreferences): ViewModel() {

    // Set to false by the failure handler and to true by the success handler.
    val saveSearchState = SingleLiveEvent<Boolean>()

    var saveSearchSuggestedName = ""
    companion object {
        /**
         * Sent unchanged as the notification list with every save request.
         */
        private val DEFAULT_EMAIL_NOTIFICATION_FLAG = listOf<Int>(1, 2, 3, 5, 6)
    }

    fun userWantsToSubmitSaveSearch(saveSearchName: String, context: Context) {
        val recentFilter = userPreferences.recentFilter
        // The !! throws NullPointerException if no recent filter is stored, so nothing is
        // submitted in that case.
        val search_desc = SaveSearchDescriptionMapper(recentFilter!!, context).mapRecentFilterToSaveSearchDescription()
        val lastUsedSearchType = userPreferences.lastUsedSearchType
        val lastUsedZoomLevel = userPreferences.lastUsedZoomLevel
        // lastUsedSearchType must also be non-null, or the !! throws before the request is built.
        val currentSearch =
            SearchCriteria(
                lastUsedSearchType!!,
                lastUsedZoomLevel
            )
        val latestFilter = userPreferences.recentFilter ?: FilterCriteria().getDefaultFilterCriteria()
        val searchCriteriaRequestParams: SearchRequestParams
        // Merges the search type, zoom level and filter into one request object.
        searchCriteriaRequestParams = RemoteEntityMapper()
            .mapSearchCriteriaToSearchCriteriaRequest(currentSearch, latestFilter)
        // The result's either call gets the failure handler first and the success handler second.
        saveSearch.execute({
            it.either(::handleSaveSearchFailure, ::handleSaveSearchSuccess)
        },
            SaveSearch.Params(
                SaveSearchRequestParams(saveSearchName,
                search_desc, searchCriteriaRequestParams,
                DEFAULT_EMAIL_NOTIFICATION_FLAG)
            ))
    }

    internal fun handleSaveSearchFailure(failure: Failure) {
        saveSearchState.value = false
    }

    // The success payload is ignored; only the flag is published.
    internal fun handleSaveSearchSuccess(any: Any?) {
        saveSearchState.value = true
    }

    fun updateUserSearchText(suggestionText: String) {
        saveSearchSuggestedName = suggestionText
    }

    // For example, after updateUserSearchText("Flats") this returns ["Flats"], and after an empty
    // string it returns an empty list.
    fun getSaveSearchSuggestionName () : List<String> {
        return if(saveSearchSuggestedName.length > 0 ) {
            arrayListOf(saveSearchSuggestedName)
        } else
            arrayListOf()
    }
}
