/*
 * Fetches details for several listings named by their keys. It delegates to the repository's
 * saved-listings lookup and returns that call's Either unchanged.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * API GET multiple listing details
 * */
class FetchListingsFromKeys
constructor(private val listingsRepository: ListingsRepository) :
    BaseInteractor<ListingsSearchResult, FetchListingsFromKeys.Params>() {

    // All the keys travel in one String. This class neither splits nor checks it, so an empty or
    // malformed value goes straight to the repository.
    data class Params(
        val listingKeys: String
    )

    override suspend fun run(params: Params): Either<Failure, ListingsSearchResult> {
        return listingsRepository.getSavedListingsFromListingKeys(params.listingKeys)
    }

}
