/*
 * Domain interactor that saves a search: run hands the wrapped request params to
 * SaveSearchRepository and returns its Either result untouched.
 */
package com.ixmemex.android.home.search.domain.savesearch

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRepository
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRequestParams

class SaveSearch(private val saveSearcheRepository: SaveSearchRepository) :
    BaseInteractor<Any, SaveSearch.Params>() {

    override suspend fun run(params: Params): Either<Failure, Any> {
        return saveSearcheRepository.saveSearch(params.saveSearchRequestParams)
    }

    /**
     * Single holder for the repository request, matching the interactor's one Params type
     * argument.
     */
    data class Params(
        val saveSearchRequestParams: SaveSearchRequestParams
    )
}
