/*
 * Performs the Apple social login request and saves the returned token as the auth token in local
 * user profile data. fetchAndUpdateAuthToken checks connectivity first and keeps the in-flight
 * Retrofit call in a field, so cancelGetAuthToken can cancel it from another caller. It clears
 * that field when it finishes. Server errors with status 400 or 401 become an unauthenticated-user
 * failure that carries the message mapped from the error body. Other statuses fall back to the
 * base repository's handling.
 */
package com.ixmemex.android.sociallogin.applesignin.data

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

import java.net.HttpURLConnection

import okhttp3.ResponseBody

import retrofit2.Call

class AppleLoginRepository(
    private val appleLoginApi: AppleLoginApi,
    private val userProfileLocalData: UserProfileLocalData,
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper
) : BaseRepository() {

    /**
     * Set only while fetchAndUpdateAuthToken runs and null otherwise, in which case
     * cancelGetAuthToken returns false.
     */
    private var currentGetAppleLoginRequest: Call<AppleLoginResponse>? = null


    
    /**
     * Returns None once the token is saved, NoNetworkConnection when offline, or the failure
     * produced by the inherited request helper or handleNetworkError.
     */
    fun fetchAndUpdateAuthToken(appleLoginParams: AppleLoginParams): Either<Failure, None> {
        return when (internetConnectionHandler.isConnected()) {

            true -> {

                // Fallback result, used only if the stored call is null when it is read below.
                var appleLoginResponse: Either<Failure, None> = Either.Error(Failure.Aborted)

                // Stored in the field before execution so that a concurrent cancelGetAuthToken can
                // reach this exact call.
                currentGetAppleLoginRequest = appleLoginApi.getAppleLogin(appleLoginParams)

                appleLoginResponse = currentGetAppleLoginRequest?.let { request ->
                    request(request).map { response ->
                        userProfileLocalData.authToken = response!!.token
                        None
                    }
                } ?: appleLoginResponse

                // Cleared on every connected path, so a later cancel does not act on a finished
                // call.
                currentGetAppleLoginRequest = null
                appleLoginResponse
            }

            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }



    fun cancelGetAuthToken(): Boolean {
        currentGetAppleLoginRequest?.cancel()
        // Read after cancel, so the result is true only when a call was present and is now marked
        // cancelled.
        val isCancelled: Boolean = currentGetAppleLoginRequest?.isCanceled ?: false
        currentGetAppleLoginRequest = null
        return isCancelled
    }



    /**
     * A 400 or 401 reply is treated as failed authentication rather than as a generic network
     * error.
     */
    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED -> Either.Error(
                Failure.UnauthenticatedUser(remoteEntityMapper.mapErrorBodyToErrorMessage(errorBody.string()))
            )
            else ->
                super.handleNetworkError(errorBody, httpStatusCode)
        }
    }


}
