/*
 * Loads a public record through the Retrofit API, returning an Either instead of throwing. It
 * fails fast with NoNetworkConnection when offline, and maps an HTTP 404 to a record-not-found
 * failure. Other error statuses fall through to BaseRepository's handling.
 */
package com.ixmemex.android.publicrecord.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import java.io.IOException
import okhttp3.ResponseBody

class PublicRecordsRepository(
    private val publicRecordsApi: PublicRecordsApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun getPublicRecord(propertyId: String): Either<Failure, PublicRecord> {
        // The connection check runs before the Call is built, so no request is made while offline.
        return when (internetConnectionHandler.isConnected()) {
            true -> request(publicRecordsApi.getPublicRecord(propertyId))
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        // Only 404 becomes PublicRecordNotFound; any other status, such as 500, is left to the
        // base class.
        return if (httpStatusCode == 404) {
            Either.Error(PublicRecordFailure.PublicRecordNotFound)
        } else {
            super.handleNetworkError(errorBody, httpStatusCode)
        }
    }

}
