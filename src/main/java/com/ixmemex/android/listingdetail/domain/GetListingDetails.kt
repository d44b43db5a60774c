/*
 * Loads one detailed listing by its key through the listing detail repository, fitting that lookup
 * to BaseInteractor with a suspending run.
 */
package com.ixmemex.android.listingdetail.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.listingdetail.DetailedListing
import com.ixmemex.android.listingdetail.data.IdxRulesParams
import com.ixmemex.android.listingdetail.data.ListingDetailRepository

class GetListingDetails(private val listingDetailRepository: ListingDetailRepository) :
    BaseInteractor<DetailedListing, GetListingDetails.Params>() {

    /**
     * Returns the repository's Either unchanged, so any Failure reaches the caller without being
     * mapped.
     */
    override suspend fun run(params: Params): Either<Failure, DetailedListing> =
        listingDetailRepository.getDetailedListing(params.listingKey)

    data class Params(val listingKey: String)

    data class IdxParams(val idxRulesParams: IdxRulesParams)
}
