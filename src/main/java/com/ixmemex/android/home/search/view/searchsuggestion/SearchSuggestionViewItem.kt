package com.ixmemex.android.home.search.view.searchsuggestion

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.util.error.Failure

/**
 * SearchSuggestionViewItem is a sealed class which defines different type of view items that the
 * Search Suggestion list can show.
 */
sealed class SearchSuggestionViewItem {
    /**
     * Error defines the type of the Error
     */
    sealed  class Error : SearchSuggestionViewItem() {
        /**
         * NoResults indicates if there are no results for a given search result
         */
        class NoResults : Error()

        /**
         * Others defines the other types of errors that can occur
         * @param failure error object
         */
        data class Others(
            val failure: Failure) : Error()
    }

    /**
     * ItemHeader defines the type of header view item for rendering the header for Search Suggestion List
     */
    sealed  class ItemHeader : SearchSuggestionViewItem() {

        /**
         * RecentSearch indicates that the current list consists of recent searches
         */
        class RecentSearch :ItemHeader()

        /**
         * Others indicates that the current list consists of the recommended searches
         */
        data class Others(
            val type: SearchSuggestionType)
            : ItemHeader()
    }

    /**
     * ItemDetail is the actual view item that is used for rendering the Search Suggestion item
     * @param data contents of the view item
     */
    data class ItemDetail (val data: SearchSuggestion) : SearchSuggestionViewItem()
}
