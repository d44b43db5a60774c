/*
 * Fetches saved listings through the Retrofit API and reports the outcome as an Either of Failure
 * or the parsed response.
 */
package com.ixmemex.android.saved.data.savedlisting

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class SavedListingsRepository(
                                private val savedListingsApi: SavedListingsApi,
                                private val internetConnectionHandler: InternetConnectionHandler) : BaseRepository() {

    fun getSavedListings(): Either<Failure, SavedListingsResponse> {
        // Connectivity is checked first, so when offline the API call is never created and callers
        // get Failure.NoNetworkConnection.
        return if (internetConnectionHandler.isConnected()) {
            request(savedListingsApi.getSavedListings())
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }
}
