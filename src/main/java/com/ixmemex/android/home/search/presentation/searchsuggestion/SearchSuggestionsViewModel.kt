/*
 * Holds the state behind a search-suggestion screen: the typed query, whether a clear option
 * shows, the suggestion results paired with recent searches, and the locations already chosen. The
 * query goes to GetSearchSuggestions, and its callback turns either result into a
 * SearchSuggestionResults value. Choosing or removing a suggestion rewrites
 * userPreferences.lastUsedSearchType, converting a previous saved search into a suggestions-based
 * search. A cancel event from RxBus and a blank or cleared query all reset the screen through
 * clearSearchSuggestions. A chosen suggestion is sent to the router and published on RxBus.
 */
package com.ixmemex.android.home.search.presentation.searchsuggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.listing.data.Location
import com.ixmemex.android.base.feature.listing.data.MapBounds
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestions
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.util.RxBus
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions
import com.ixmemex.android.home.search.presentation.SearchSuggestionResultsRouter
import io.reactivex.disposables.Disposable

class SearchSuggestionsViewModel(
    private val userPreferences: UserPreferences,
    private val getSearchSuggestions: GetSearchSuggestions
) : ViewModel() {
    private val _shouldShowClearSearchOption = MutableLiveData<Boolean>()
    private val _query = MutableLiveData<String>()
    private val _searchSuggestionResults = MutableLiveData<SearchSuggestionResults>()

    private val _selectedSearchLocations = MutableLiveData<List<Any>>()

    val shouldShowClearSearchOption: LiveData<Boolean> get() = _shouldShowClearSearchOption
    val query: LiveData<String> get() = _query
    val searchSuggestionResults: LiveData<SearchSuggestionResults> get() = _searchSuggestionResults
    /**
     * One-shot navigation event, so an observer that re-subscribes does not reopen search for an
     * old choice.
     */
    val searchSuggestionResultsRouter = SingleLiveEvent<SearchSuggestionResultsRouter>()

    val selectedSearchLocations: LiveData<List<Any>> get() = _selectedSearchLocations

    /**
     * Subscribed as soon as the object is built, before init runs; onCleared disposes it so the
     * bus no longer calls into a cleared model.
     */
    private val searchSuggestionCancelledObserver: Disposable = RxBus.listen(SearchSuggestionEvent.OnSearchSuggestionCancelled::class.java)
            .subscribe {
                clearSearchSuggestions()
            }

    /**
     * Starts from the empty query state so observers get recent searches at once, then loads the
     * locations stored by the last search.
     */
    init {
        clearSearchSuggestions()
        populateSearchLocations()
    }

    override fun onCleared() {
        super.onCleared()
        searchSuggestionCancelledObserver.dispose()
    }

    /**
     * Each stored location is a list, and only its first element is kept. If there is no last
     * search type, or it is another kind, selectedSearchLocations keeps no value.
     */
    private fun populateSearchLocations() {
        val searchLocations = mutableListOf<Any>()
        userPreferences.lastUsedSearchType?.let { search ->
            when (search) {
                is SearchType.UsingPreviousSavedSearch -> {
                    searchLocations.addAll(search.searchRequestParams.locations!!.map { it[0] })
                }
                is SearchType.UsingSuggestions -> {
                    searchLocations.addAll(search.choice)
                }
                is SearchType.UsingMapDrawnPointsSearch -> {
                    searchLocations.addAll(search.location.map { it[0] })
                }
                else -> return
            }

            _selectedSearchLocations.value = searchLocations
        }
    }

    /**
     * Removes only the first entry equal to choice, then stores the rest as the last search type.
     */
    fun userRemovedSearchSuggestion(choice: Any) {
        userPreferences.lastUsedSearchType?.let { search ->
            when (search) {
                is SearchType.UsingSuggestions -> {
                    val choices = search.choice
                    for (suggestion in search.choice) {
                        if (suggestion == choice) {
                            choices.remove(suggestion)
                            break
                        }
                    }
                    userPreferences.lastUsedSearchType = SearchType.UsingSuggestions(
                            choices,
                            search.mapBounds
                    )
                }

                is SearchType.UsingPreviousSavedSearch -> {
                    val choices: MutableList<List<Any>> = search.searchRequestParams.locations!!.toMutableList()
                    for (location in search.searchRequestParams.locations!!) {
                        // A saved search entry matches only when it is a one-element list holding
                        // exactly choice.
                        if (location == listOf(choice)) {
                            choices.remove(location)
                            break
                        }
                    }
                    // The remaining saved locations are turned into suggestions, so a saved search
                    // becomes a UsingSuggestions search from here on.
                    val remainingSuggestions = choices.map { RemoteEntityMapper().mapSearchCriteriaRequestToSearchSuggestion(it[0] as Location) }.toMutableList()
                    val requestParams = search.searchRequestParams
                    // Rebuilds the map bounds from the saved request's four corner values, in the
                    // order that MapBounds takes them.
                    val mapBounds = MapBounds(
                            requestParams.searchMapNeLat,
                            requestParams.searchMapSwLong,
                            requestParams.searchMapSwLat,
                            requestParams.searchMapNeLong)

                    userPreferences.lastUsedSearchType = SearchType.UsingSuggestions(remainingSuggestions, mapBounds)
                }
                else -> return
            }
        }
    }

    /**
     * Blank input, such as "   ", resets everything. Otherwise the query is stored as typed but
     * sent trimmed: "  paris " shows "  paris " and requests "paris".
     */
    fun userUpdatedQuery(userInput: String) {
        if (userInput.isNotBlank()) {
            _query.value = userInput
            _shouldShowClearSearchOption.value = true
            // Runs asynchronously; whichever result arrives replaces searchSuggestionResults
            // through one of the two handlers below.
            getSearchSuggestions.execute({
                it.either(
                        { failure -> handleSearchSuggestionsFailure(failure) },
                        { searchSuggestions -> handleSearchSuggestionsSuccess(searchSuggestions) })
            }, GetSearchSuggestions.Params(userInput.trim()))
        } else {
            clearSearchSuggestions()
        }
    }

    fun userWantsToClearQuery() {
        clearSearchSuggestions()
    }

    /**
     * Pairs the failure with the recent searches read at the moment the result arrives.
     */
    internal fun handleSearchSuggestionsFailure(failure: Failure) {
        _searchSuggestionResults.value = SearchSuggestionResults(
                queryResults = LoadableState.LoadFailed(failure),
                recentSearches = userPreferences.recentSearches)
    }

    internal fun handleSearchSuggestionsSuccess(searchSuggestions: List<SearchSuggestion>?) {
        _searchSuggestionResults.value = SearchSuggestionResults(
                queryResults = LoadableState.LoadSuccess(searchSuggestions!!),
                recentSearches = userPreferences.recentSearches)
    }

    /**
     * Records the choice in recent searches first, then adds it to the last search and routes to
     * search. If there is no last search type, nothing is routed, but the bus event is still
     * published.
     */
    fun userChoseSuggestion(
        choice: SearchSuggestion
    ) {
        userPreferences.updateRecentSearches(choice)

        userPreferences.lastUsedSearchType?.let { search ->
            when (search) {
                is SearchType.UsingSuggestions -> {
                    val choices = search.choice
                    // The check relies on equality, so choosing the same suggestion twice leaves
                    // one entry.
                    if (!choices.contains(choice)) {
                        choices.add(choice)
                    }
                    userPreferences.lastUsedSearchType = SearchType.UsingSuggestions(
                            choices,
                            search.mapBounds
                    )

                    searchSuggestionResultsRouter.value =
                            SearchSuggestionResultsRouter.OpenSearchFromSelectedSearchSuggestion(
                                    SearchSuggestions(choices))
                }
                is SearchType.UsingPreviousSavedSearch -> {
                    // The saved search's locations become suggestions so the new choice can join
                    // them in one list.
                    val locations = search.searchRequestParams.locations!!.map {
                        RemoteEntityMapper().mapSearchCriteriaRequestToSearchSuggestion(it[0])
                    }.toMutableList()

                    if (!locations.contains(choice)) {
                        locations.add(choice)
                    }
                    val requestParams = search.searchRequestParams
                    val mapBounds = MapBounds(
                            requestParams.searchMapNeLat,
                            requestParams.searchMapSwLong,
                            requestParams.searchMapSwLat,
                            requestParams.searchMapNeLong)
                    userPreferences.lastUsedSearchType = SearchType.UsingSuggestions(
                            locations,
                            mapBounds
                    )
                    searchSuggestionResultsRouter.value =
                            SearchSuggestionResultsRouter.OpenSearchFromSelectedSearchSuggestion(
                                    SearchSuggestions(locations))
                }
                else -> {
                    searchSuggestionResultsRouter.value =
                            SearchSuggestionResultsRouter.OpenSearchFromSelectedSearchSuggestion(
                                    SearchSuggestions(listOf(choice)))
                }
            }
        }

        RxBus.publish(SearchSuggestionEvent.OnSearchSuggestionChosen(choice = choice))
    }

    /**
     * Sets the query to empty, hides the clear option and puts the results back in the Open state
     * alongside the current recent searches.
     */
    private fun clearSearchSuggestions() {
        _query.value = ""
        _shouldShowClearSearchOption.value = false
        _searchSuggestionResults.value = SearchSuggestionResults(
                queryResults = LoadableState.Open(),
                recentSearches = userPreferences.recentSearches)
    }
}
