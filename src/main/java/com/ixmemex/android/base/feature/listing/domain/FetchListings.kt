/*
 * Loads one page of listing search results. It forwards the search criteria, the optional filter
 * criteria and a page number to the listings repository, and returns that call's Either of Failure
 * or ListingsSearchResult without change.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * Get a property list
 * */
class FetchListings
constructor(private val listingsRepository: ListingsRepository) :
    BaseInteractor<ListingsSearchResult, FetchListings.Params>() {

    // A null filterCriteria is passed on as null. searchPageNumber is a String rather than a
    // number, and it is forwarded as given with no parsing or range check in this class.
    data class Params(
        val searchCriteria: SearchCriteria,
        val filterCriteria: FilterCriteria?,
        val searchPageNumber: String
    )

    override suspend fun run(params: Params): Either<Failure, ListingsSearchResult> {
        return listingsRepository.getListings(
            params.searchCriteria,
            params.filterCriteria,
            params.searchPageNumber
        )
    }
}
