/*
 * Fetches listings for nearby-sale criteria: run hands the NearbySaleListingCriteria held in
 * Params to ListingsRepository.getListingsForNearbySale and returns that call's Either of Failure
 * or ListingsSearchResult unchanged.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.NearbySaleListingCriteria
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class NearbySaleListings(private val listingsRepository: ListingsRepository) :
    BaseInteractor<ListingsSearchResult, NearbySaleListings.Params>() {

    override suspend fun run(params: Params): Either<Failure, ListingsSearchResult> {
        // Nothing is cached or transformed, so each run makes exactly one repository call.
        return listingsRepository.getListingsForNearbySale(params.nearbySaleListingCriteria)
    }

    data class Params(val nearbySaleListingCriteria: NearbySaleListingCriteria)
}
