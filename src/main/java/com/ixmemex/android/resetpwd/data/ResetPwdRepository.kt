/*
 * Runs a password-reset call and turns its outcome into an Either of Failure or response. execute
 * checks connectivity first, then keeps the live Call in currentRequest so cancel can abort it
 * while the inherited request helper runs, and clears the field afterwards.
 */
package com.ixmemex.android.resetpwd.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.error.Failure.Aborted
import com.ixmemex.android.base.util.error.Failure.NoNetworkConnection
import com.ixmemex.android.base.util.error.Failure.UnauthenticatedUser
import com.ixmemex.android.base.util.functional.Either

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

class ResetPwdRepository(
    private val resetPwdApi: ResetPwdApi,
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper
) : BaseRepository() {

    private var currentRequest: Call<ResetPasswordResponse>? = null

    fun execute(userName: String): Either<Failure, ResetPasswordResponse> {
        return when (internetConnectionHandler.isConnected()) {

            true -> {

                // Starts as Aborted, so that result is kept if request returns null.
                var request: Either<Failure, ResetPasswordResponse> = Either.Error(Aborted)
                resetPwdApi.requestPasswordReset(userName)
                    .also { currentRequest = it }
                    ?.run { request(this) }
                    .also { currentRequest = null }
                    ?.let { request = it }
                request
            }
            // No call is created when offline.
            false -> Either.Error(NoNetworkConnection)
        }
    }

    fun cancel(): Boolean {
        currentRequest?.cancel()
        // Reads isCanceled before the field is cleared; with no pending call it returns false.
        return (currentRequest?.isCanceled ?: false)
            .also { currentRequest = null }
    }

  @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody,
                                    httpStatusCode: Int): Either<Failure, Nothing> = when (httpStatusCode) {

    // Status 400 and 401 both become UnauthenticatedUser carrying the message mapped from the
    // error body text; other codes use the base handling.
    HTTP_BAD_REQUEST, HTTP_UNAUTHORIZED -> Either.Error(
        UnauthenticatedUser(remoteEntityMapper.mapErrorBodyToErrorMessage(errorBody.string())))

    else -> super.handleNetworkError(errorBody, httpStatusCode)
  }
}
