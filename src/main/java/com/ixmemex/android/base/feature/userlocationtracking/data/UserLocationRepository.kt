/*
 * Checks connectivity before each call to UserLocationApi and returns the outcome as an Either.
 * When offline, the API method is never invoked and Failure.NoNetworkConnection is returned at
 * once; otherwise the built Call goes to an inherited BaseRepository helper.
 */
package com.ixmemex.android.base.feature.userlocationtracking.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.Headers

/**
 * Offers access to the UserLocationApi.
 */
class UserLocationRepository (private val userLocationApi: UserLocationApi, private val internetConnectionHandler: InternetConnectionHandler) : BaseRepository() {
    /**
     * Returns headers rather than a body, because the POST is declared as Call<Void>.
     */
    fun sendUserLocation(userLocationRequest: UserLocationRequest): Either<Failure, Headers> {
        return when (internetConnectionHandler.isConnected()) {
            true -> requestHeaders(userLocationApi.postUserLocation(userLocationRequest))

            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    /**
     * Uses the inherited request helper, which yields the typed UserLocationResponse body instead
     * of headers.
     */
    fun getUserLocation(locationId: String): Either<Failure, UserLocationResponse> {
        return when (internetConnectionHandler.isConnected()) {
            true -> request(userLocationApi.getUserLocation(locationId))

            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }
}
