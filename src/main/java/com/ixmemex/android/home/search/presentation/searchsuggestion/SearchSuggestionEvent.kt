/*
 * Declares the search-suggestion events: a chosen suggestion with its choice, and a cancellation.
 * Both extend AppEvent.FeatureEvent, not the sealed class, which only groups them.
 */
package com.ixmemex.android.home.search.presentation.searchsuggestion

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.util.AppEvent

sealed class SearchSuggestionEvent {

    data class OnSearchSuggestionChosen(val choice: SearchSuggestion) : AppEvent.FeatureEvent()


    class OnSearchSuggestionCancelled : AppEvent.FeatureEvent()
}
