/*
 * Saves a search by posting its parameters through the API when the device is online; otherwise it
 * returns a no-network failure without contacting the server.
 */
package com.ixmemex.android.home.search.data.savesearch

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class SaveSearchRepository(
    private val saveSearchApi: SaveSearchApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun saveSearch(saveSearchRequestParams: SaveSearchRequestParams): Either<Failure, Any> =
        if (internetConnectionHandler.isConnected())
            /**
             * The Call is handed to the inherited request helper, and that helper's Either becomes
             * the result.
             */
            request(saveSearchApi.saveSearch(saveSearchRequestParams))
        else Either.Error(Failure.NoNetworkConnection)
}
