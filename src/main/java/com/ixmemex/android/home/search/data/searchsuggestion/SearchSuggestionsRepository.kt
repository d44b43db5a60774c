package com.ixmemex.android.home.search.data.searchsuggestion

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map
import com.ixmemex.android.home.search.data.RemoteEntityMapper

/**
 * Search Suggestion Api and handling for remote data
 */
class SearchSuggestionsRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper,
    private val searchSuggestionsApi: SearchSuggestionsApi
) : BaseRepository() {
    /**
     * Load search suggestions for the search query from remote end.
     *
     * @param userInput Search query.
     * @return A wrapper for list of Search Suggestions or [Failure].
     */
    fun getSearchSuggestions(userInput: String): Either<Failure, List<SearchSuggestion>> = if (internetConnectionHandler.isConnected()) {
        // Retrofit URL-encodes userInput into the q parameter. map transforms only a successful
        // result, and any Failure from request passes through unchanged.
        request(searchSuggestionsApi.getSearchSuggestions(userInput)).map {
            remoteEntityMapper.mapSearchSuggestionResponseListToSearchSuggestionList(
                it
            )
        }
    } else {
        // When offline, no request is made and the caller gets NoNetworkConnection instead of a
        // list.
        Either.Error(Failure.NoNetworkConnection)
    }
}
