/*
 * Interactor that loads saved listings by passing its run step straight to the repository and
 * returning the Either unchanged.
 */
package com.ixmemex.android.saved.domain.savedlisting

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.saved.data.savedlisting.SavedListingsRepository
import com.ixmemex.android.saved.data.savedlisting.SavedListingsResponse

class FetchSavedListings(
    private var savedListingsRepository: SavedListingsRepository
) : BaseInteractor<SavedListingsResponse, FetchSavedListings.Params>() {

    /**
     * Holds no data and only fills the interactor's params type parameter.
     */
    class Params

    override suspend fun run(params: Params): Either<Failure, SavedListingsResponse> = savedListingsRepository.getSavedListings()
}
