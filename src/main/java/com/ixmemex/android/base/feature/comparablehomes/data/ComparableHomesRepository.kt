/*
 * Fetches comparable homes through the API only when a connection is reported, and otherwise
 * returns a NoNetworkConnection error without building a call. The Call is passed to the inherited
 * request helper, which yields Either an error or the parsed response. handleNetworkError
 * overrides the base class to give this feature its own not-found failure.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody

class ComparableHomesRepository(private val internetConnectionHandler: InternetConnectionHandler,
                                private val comparableHomesApi: ComparableHomesApi) : BaseRepository() {

    fun getComparableHomes(comparableHomesParams: ComparableHomesParams): Either<Failure, ComparableHomesResponse> {
        // The API call is created only in the connected branch, so no request is built when
        // offline.
        return if (internetConnectionHandler.isConnected()) request(comparableHomesApi.getComparableHomes(comparableHomesParams)) else Either.Error(Failure.NoNetworkConnection)
    }

    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when(httpStatusCode) {
            // A 404 becomes the not-found failure; every other status keeps the base class
            // mapping.
            404 -> Either.Error(ComparableHomesFailure.ComparableHomesNotFound())
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
