/*
 * Fetches several listings by key through the repository. Unlike FetchListingsFromKeys, it returns
 * the result still wrapped in BaseResponse instead of a bare ListingsSearchResult.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * API Saved Listings
 * */
class FetchMultipleListings
constructor(private val listingsRepository: ListingsRepository) :
    BaseInteractor<BaseResponse<ListingsSearchResult>, FetchMultipleListings.Params>() {

    // adapter is typed Any and is handed to the repository untouched, so no type check happens
    // here. listingKeys is likewise forwarded as one unparsed String.
    data class Params(val listingKeys: String, val adapter: Any)

    override suspend fun run(params: Params): Either<Failure, BaseResponse<ListingsSearchResult>>{
        return listingsRepository.getMultipleListings(params.listingKeys,params.adapter)
    }

}
