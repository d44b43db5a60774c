package com.ixmemex.android.register.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import okhttp3.ResponseBody
import retrofit2.Call

class RegisterRepository(
    private val api: RegisterApi,
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RegisterRemoteEntityMapper
) : BaseRepository() {

    private var currentRequest: Call<Void>? = null

    fun execute(firstName: String, lastName: String, email: String, password: String): Either<Failure, None> =
        when (internetConnectionHandler.isConnected()) {
            true -> {
                currentRequest = api.register(RegisterDetails(firstName, lastName, email, password))
                (currentRequest?.let { requestVoid(it) } ?: Either.Error(Failure.Aborted))
                    .also { currentRequest = null }
            }
            false -> Either.Error(Failure.NoNetworkConnection)
        }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> =
        when (httpStatusCode) {
            HTTP_BAD_REQUEST -> Either.Error(
                RegisterFailure.InvalidUserInfo(remoteEntityMapper.mapErrorBodyToErrorMessage(errorBody.string()))
            )
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }

    fun cancel(): Boolean {
        currentRequest?.cancel()
        val canceled = currentRequest?.isCanceled == true
        currentRequest = null
        return canceled
    }
}
