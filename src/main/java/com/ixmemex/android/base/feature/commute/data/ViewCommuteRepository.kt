/*
 * Fetches commute direction estimates and returns an Either holding either a Failure or the
 * wrapped DirectionResponse. getDirections checks connectivity first, then builds the Retrofit
 * call and hands it, with the request id, to the inherited requestDirection. handleNetworkError
 * overrides the base mapping of HTTP error statuses.
 */
package com.ixmemex.android.base.feature.commute.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody
import java.io.IOException

class ViewCommuteRepository constructor(private val internetConnectionHandler: InternetConnectionHandler, private val viewCommuteAPI: ViewCommuteAPI) : BaseRepository() {

    fun getDirections(directionParams: Map<String, String>, requestId: String): Either<Failure, BaseResponse<DirectionResponse>> {
        // When offline, no call object is created and NoNetworkConnection is returned at once.
        return if (internetConnectionHandler.isConnected()) {
            requestDirection(viewCommuteAPI.getDirectionDetails(directionParams), requestId)
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        when (httpStatusCode) {
            // Only 404 is special-cased; a 500, for example, matches no branch and goes to the
            // base handling.
            404 -> return Either.Error(ViewCommuteApiFalureResponse.InformationNotFound())
        }
        return super.handleNetworkError(errorBody, httpStatusCode)
    }
}
