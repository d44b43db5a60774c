/*
 * Closed set of ways a search is described: chosen suggestions, saved request params, a panned map
 * area, or lists of drawn map points; a when over it can be exhaustive without an else branch.
 */
package com.ixmemex.android.base.feature.search

import com.ixmemex.android.base.feature.listing.data.Location
import com.ixmemex.android.base.feature.listing.data.MapBounds
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams

sealed class SearchType {
    data class UsingSuggestions(val choice: MutableList<SearchSuggestion>, var mapBounds: MapBounds) : SearchType()
    data class UsingPreviousSavedSearch(val searchRequestParams: SearchRequestParams) : SearchType()
    data class UsingMapPanningSearch(val mapBounds: MapBounds) : SearchType()
    data class UsingMapDrawnPointsSearch(var mapBounds: MapBounds, val location: List<List<Location>>) : SearchType()
}
