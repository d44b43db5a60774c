/*
 * Extends the base remote mapper with list conversions for map search. Each method turns a network
 * response list into domain objects one element at a time, leaving the per-item work to each
 * response class's own conversion method. Output order and size therefore match the input.
 */
package com.ixmemex.android.home.search.data

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundaryResponse
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionResponse
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper as BaseRemoteEntityMapper

class RemoteEntityMapper : BaseRemoteEntityMapper() {

    fun mapLocationBoundaryResponseListToLocationBoundaryList(locationBoundaryResponseList: List<LocationBoundaryResponse>): List<LocationBoundary> {
        // An empty response list yields an empty boundary list.
        return locationBoundaryResponseList.map { locationBoundaryResponse ->
            locationBoundaryResponse.toLocationBoundary()
        }
    }

    fun mapSearchSuggestionResponseListToSearchSuggestionList(searchSuggestionResponseList: List<SearchSuggestionResponse>): List<SearchSuggestion> {
        return searchSuggestionResponseList.map { searchSuggestionResponse ->
            searchSuggestionResponse.toSearchSuggestion()
        }
    }
}
