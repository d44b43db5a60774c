/*
 * Runs one login call and maps the outcome to an Either. Without a connection it returns
 * NoNetworkConnection and never calls the API. Otherwise it stores the call in currentRequest so
 * cancel() can reach it, runs it through requestVoid and clears it afterwards. On 400 and 401 the
 * override parses a message from the error body; other statuses go to the base handler.
 */
package com.ixmemex.android.login.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

import okhttp3.ResponseBody

import retrofit2.Call

class LoginRepository(
    private val api: LoginApi,
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper
) : BaseRepository() {

    /**
     * Non-null only while execute is running a request; cancel() also clears it.
     */
    private var currentRequest: Call<Void>? = null

    fun execute(userName: String, password: String): Either<Failure, None> =
        when (internetConnectionHandler.isConnected()) {
            true -> {
                currentRequest =
                    api.login(LoginCredentials(userName, password))
                (currentRequest?.let { requestVoid(it) } ?: Either.Error(Failure.Aborted))
                    .also { currentRequest = null }
            }
            false -> Either.Error(Failure.NoNetworkConnection)
        }

    @Throws(IOException::class)
    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            HTTP_BAD_REQUEST, HTTP_UNAUTHORIZED -> {
                // string() reads the whole body and can throw IOException, which is why the method
                // declares @Throws.
                val errorMessage = remoteEntityMapper.mapErrorBodyToErrorMessage(errorBody.string())
                Either.Error(Failure.UnauthenticatedUser(errorMessage))
            }
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }

    fun cancel(): Boolean {
        currentRequest?.cancel()
        // isCanceled is read after cancel(); with no pending request the result is false.
        val canceled = currentRequest?.isCanceled == true
        currentRequest = null
        return canceled
    }
}
