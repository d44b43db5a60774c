/*
 * Interactor that deletes one saved search by passing its key to the repository and returning the
 * Either unchanged.
 */
package com.ixmemex.android.saved.domain.savedsearch

import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository

class DeleteSavedSearch(private val savedSearchesRepository: SavedSearchesRepository) :
    BaseInteractor<None, DeleteSavedSearch.Params>() {

    /**
     * The key reaches the repository as given; nothing here checks for empty keys.
     */
    data class Params(
        val savedSearchKey: String
    )

    override suspend fun run(params: Params): Either<Failure, None> =
        savedSearchesRepository.deleteSavedSearch(params.savedSearchKey)
}
