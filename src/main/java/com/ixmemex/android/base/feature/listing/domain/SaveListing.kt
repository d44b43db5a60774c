/*
 * Saves a listing, then looks up the key it was saved under, chaining two SaveListingRepository
 * calls through the callbacks of Either.either. The lookup runs only after a successful save, so
 * the result is the saved key or the first Failure met.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.listing.data.SaveListingRepository
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class SaveListing(private val saveListingRepository: SaveListingRepository) :
    BaseInteractor<String, SaveListing.Params>() {
    override suspend fun run(params: Params): Either<Failure, String> {
        // Aborted is only a starting value; each callback below overwrites it.
        var result: Either<Failure, String> = Either.Error(Failure.Aborted)
        // On a save failure the lookup is skipped and that failure is returned; the save's success
        // value is ignored.
        saveListingRepository.saveListing(params.listingKey).either(
            { failure -> result = Either.Error(failure) },
            { _ ->
                saveListingRepository.getSavedListingKey(params.listingKey)
                    .either({ failure -> result = Either.Error(failure) }, {
                        result = Either.Success(it)
                    })
            }
        )
        return result
    }

    data class Params(val listingKey: String)
}
