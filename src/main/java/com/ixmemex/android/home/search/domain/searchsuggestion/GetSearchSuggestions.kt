/*
 * Domain interactor that fetches search suggestions for typed text: run passes the raw user input
 * to SearchSuggestionsRepository and returns its Either of a suggestion list or a Failure as is.
 */
package com.ixmemex.android.home.search.domain.searchsuggestion

import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsRepository

class GetSearchSuggestions(
    private val searchSuggestionsRepository: SearchSuggestionsRepository
) : BaseInteractor<List<SearchSuggestion>, GetSearchSuggestions.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<SearchSuggestion>> {
        return searchSuggestionsRepository.getSearchSuggestions(params.userInput)
    }

    /**
     * Input goes to the repository unchanged, empty or not.
     */
    data class Params(val userInput: String)
}
