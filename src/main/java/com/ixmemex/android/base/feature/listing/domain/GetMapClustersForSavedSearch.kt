/*
 * Fetches map clusters for a saved search: the caller wraps a SearchRequestParams in Params, and
 * run passes it straight to ListingsRepository.getMapClustersForSavedSearch, returning its Either
 * of Failure or MapClustersResponse unchanged.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.MapClustersResponse
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetMapClustersForSavedSearch(private val listingsRepository: ListingsRepository) : BaseInteractor<MapClustersResponse, GetMapClustersForSavedSearch.Params>() {
    override suspend fun run(params: Params): Either<Failure, MapClustersResponse> {
        // No mapping or error handling happens here; any Failure comes from the repository call
        // itself.
        return listingsRepository.getMapClustersForSavedSearch(params.searchRequestParams)
    }

    data class Params(val searchRequestParams: SearchRequestParams)
}
