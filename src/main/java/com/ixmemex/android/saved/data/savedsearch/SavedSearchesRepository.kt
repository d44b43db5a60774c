/*
 * Wraps the saved-search API calls and returns each result as an Either of Failure or data.
 */
package com.ixmemex.android.saved.data.savedsearch

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class SavedSearchesRepository(
                                private val savedSearchesApi: SavedSearchesApi,
                                private val internetConnectionHandler: InternetConnectionHandler) : BaseRepository() {

    fun getSavedSearches(): Either<Failure, SavedSearchesResponse> {
        // Both methods check connectivity before touching the API, so offline calls fail at once
        // with NoNetworkConnection.
        return if (internetConnectionHandler.isConnected()) {
            request(savedSearchesApi.getSavedSearches())
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    fun deleteSavedSearch(savedSearchKey: String): Either<Failure, None> {
        return if (internetConnectionHandler.isConnected()) {
            // Deletion returns no body, so requestVoid is used and success comes back as None.
            requestVoid(savedSearchesApi.deleteSavedSearch(savedSearchKey))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }
}
