/*
 * Sealed hierarchy with a single case, which carries one SearchSuggestions value.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.search.SearchSuggestions

sealed class SearchSuggestionResultsRouter {
    data class OpenSearchFromSelectedSearchSuggestion(val searchSuggestion: SearchSuggestions) :
        SearchSuggestionResultsRouter()
}
