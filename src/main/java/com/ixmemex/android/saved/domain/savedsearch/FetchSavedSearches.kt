/*
 * Interactor that loads saved searches by delegating run to the repository and returning its
 * Either result unchanged.
 */
package com.ixmemex.android.saved.domain.savedsearch

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesResponse

class FetchSavedSearches(
    private val savedSearchesRepository: SavedSearchesRepository
) :
    BaseInteractor<SavedSearchesResponse, FetchSavedSearches.Params>() {

    /**
     * Empty class that only satisfies the interactor's params type parameter.
     */
    class Params

    override suspend fun run(params: Params): Either<Failure, SavedSearchesResponse> =
        savedSearchesRepository.getSavedSearches()
}
