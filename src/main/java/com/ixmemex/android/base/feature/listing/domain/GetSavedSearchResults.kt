/*
 * Loads one page of listing results for a saved search: run forwards the search parameters and
 * page number from Params to ListingsRepository.getListings and returns its Either result as is.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetSavedSearchResults(private val listingsRepository: ListingsRepository,
) : BaseInteractor<ListingsSearchResult, GetSavedSearchResults.Params>() {


    override suspend fun run(params: Params): Either<Failure, ListingsSearchResult> {
        return listingsRepository.getListings(params.searchRequestParams, params.searchPageNumber)
    }

    /**
     * The page number is a String and reaches the repository unparsed and unchecked, so an empty
     * or non-numeric value is not rejected here.
     */
    data class Params(val searchRequestParams: SearchRequestParams, val searchPageNumber: String)
}
