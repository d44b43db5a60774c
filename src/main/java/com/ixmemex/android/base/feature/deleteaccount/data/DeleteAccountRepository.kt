/*
 * Runs a delete-account request and returns an Either result. It checks connectivity first, and
 * only when connected builds the Retrofit call and passes it to the inherited requestVoid. Its
 * override of handleNetworkError maps HTTP 404 to Failure.ServerError and leaves every other
 * status to the base repository.
 */
package com.ixmemex.android.base.feature.deleteaccount.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import okhttp3.ResponseBody

class DeleteAccountRepository (
    private val internetConnectionHandler: InternetConnectionHandler,
    private val deleteAccountApi: DeleteAccountApi
) : BaseRepository() {

    fun deleteAccount(deleteAccountRequestParam: DeleteAccountRequestParam): Either<Failure, None> {

        return when (internetConnectionHandler.isConnected()) {
            true -> requestVoid(deleteAccountApi.deleteAccount(deleteAccountRequestParam))
            // When offline, no call object is created, so no request is sent and the caller gets
            // NoNetworkConnection.
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> Either.Error(Failure.ServerError)
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
