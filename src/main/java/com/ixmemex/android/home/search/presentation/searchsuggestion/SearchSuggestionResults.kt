/*
 * Holds the loadable state of a suggestion query's results together with the list of recent
 * searches.
 */
package com.ixmemex.android.home.search.presentation.searchsuggestion

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.util.presentation.LoadableState

data class SearchSuggestionResults(
    val queryResults: LoadableState<List<SearchSuggestion>>,
    val recentSearches: List<SearchSuggestion>
)
