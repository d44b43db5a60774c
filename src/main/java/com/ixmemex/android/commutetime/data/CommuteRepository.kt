/*
 * Fetches location predictions for a typed address through CommuteApi, but only when
 * InternetConnectionHandler reports a connection, and returns an Either of Failure or
 * LocationResponse. The call in flight is held in currentRequest so cancel can stop it, and
 * getLocationAddress clears it once request returns. A 404 status becomes InformationNotFound, and
 * other error codes go to BaseRepository.
 */
package com.ixmemex.android.commutetime.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Repository to handle commute actions.
 */
class CommuteRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val commuteApi: CommuteApi
) : BaseRepository() {

    private var currentRequest: Call<LocationResponse>? = null

    /**
     * Request to get location predictions for the given address.
     */
    fun getLocationAddress(inputAddress: String): Either<Failure, LocationResponse> {
        return when (internetConnectionHandler.isConnected()) {
            true -> {
                // The result stays Failure.Aborted only if currentRequest is already null when the
                // let below runs.
                var result: Either<Failure, LocationResponse> =
                    Either.Error(Failure.Aborted)
                currentRequest = commuteApi.getLocationDetails(inputAddress)
                currentRequest?.let { result = request(it) }
                currentRequest = null
                return result
            }
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            // Only 404 gets a commute-specific failure.
            404 -> Either.Error(CommuteApiFalureResponse.InformationNotFound())
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }

    /**
     * Method to cancel the current request
     */
    fun cancel(): Boolean {
        currentRequest?.cancel()
        // This is false when no call was held; otherwise it is the call's own isCanceled flag
        // after cancel.
        val isRequestCancelled = currentRequest?.isCanceled ?: false
        currentRequest = null
        return isRequestCancelled
    }

}
