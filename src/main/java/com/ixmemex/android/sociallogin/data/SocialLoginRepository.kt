/*
 * Fetches an auth token for a social user through SocialLoginApi and stores it in the local user
 * profile, reporting the outcome as an Either. fetchAndUpdateAuthToken checks connectivity first,
 * keeps the created call in a field while the base request runs, then clears it.
 * cancelGetAuthToken uses that same field, so it can only cancel a call that is still in progress.
 * handleNetworkError turns 400 and 401 responses into an unauthenticated-user failure and leaves
 * other codes to the base repository.
 */
package com.ixmemex.android.sociallogin.data

import com.ixmemex.android.base.feature.sociallogin.SocialUser
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.ErrorMessage
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Call

class SocialLoginRepository(
    private val socialLoginApi: SocialLoginApi,
    private val userProfileLocalData: UserProfileLocalData,
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper
) : BaseRepository() {

    /**
     * Holds the call only while fetchAndUpdateAuthToken runs, so cancelGetAuthToken can reach it;
     * null otherwise.
     */
    private var currentGetAuthTokenRequest: Call<AuthTokenResponse>? = null

    fun fetchAndUpdateAuthToken(socialUser: SocialUser): Either<Failure, None> {
        return if (internetConnectionHandler.isConnected()) {
            // Fallback result, Aborted, used when the stored call is null by the time it is read.
            val error: Either<Failure, None> = Either.Error(Failure.Aborted)

            currentGetAuthTokenRequest = socialLoginApi.getAuthToken(socialUser)

            val request: Either<Failure, None> = currentGetAuthTokenRequest?.let {
                // The mapping lambda writes the response token to local profile data and yields
                // None.
                request(it).map { authTokenResponse ->
                    userProfileLocalData.authToken = authTokenResponse!!.token
                    None
                }
            } ?: error

            currentGetAuthTokenRequest = null

            request
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    fun cancelGetAuthToken(): Boolean {
        currentGetAuthTokenRequest?.cancel()
        // Reports false when no call is stored; otherwise it returns what the call's isCanceled
        // gives after cancel.
        val isCanceled = currentGetAuthTokenRequest?.isCanceled ?: false
        currentGetAuthTokenRequest = null
        return isCanceled
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                val errorMessage: ErrorMessage =
                    remoteEntityMapper.mapErrorBodyToErrorMessage(errorBody.string())
                Either.Error(Failure.UnauthenticatedUser(errorMessage))
            }
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
