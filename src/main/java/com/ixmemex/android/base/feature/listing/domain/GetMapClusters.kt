/*
 * Requests map cluster data for a search. It passes the search criteria and optional filters to
 * the listings repository and returns that call's Either of Failure or MapClustersResponse as it
 * is.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.MapClustersResponse
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * Get map clusters
 * */
class GetMapClusters
constructor(private val listingsRepository: ListingsRepository) :
    BaseInteractor<MapClustersResponse, GetMapClusters.Params>() {

    /**
     * To get map cluster details
     * */
    data class Params(
        val searchCriteria: SearchCriteria,
        val filterCriteria: FilterCriteria?,
    )

    // Unlike FetchListings, this call takes no page number and sends only the criteria. A null
    // filterCriteria is forwarded as null, and any Failure passes through without handling.
    override suspend fun run(params: Params): Either<Failure, MapClustersResponse> {
        return listingsRepository.getMapClusters(
            params.searchCriteria,params.filterCriteria
        )
    }
}
