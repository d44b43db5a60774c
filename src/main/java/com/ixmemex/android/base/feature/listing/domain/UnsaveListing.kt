/*
 * Removes a saved listing: run passes the key from Params to SaveListingRepository.unsaveListing
 * and returns its Either, whose success value is None because nothing is returned.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.SaveListingRepository
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class UnsaveListing(private val saveListingRepository: SaveListingRepository) :
    BaseInteractor<None, UnsaveListing.Params>() {
    override suspend fun run(params: Params): Either<Failure, None> {
        // Any Failure from the repository is passed back unchanged.
        return saveListingRepository.unsaveListing(params.savedPropKey)
    }

    data class Params(val savedPropKey: String)
}
