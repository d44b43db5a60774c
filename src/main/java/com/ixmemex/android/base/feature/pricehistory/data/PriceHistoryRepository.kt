/*
 * Fetches price history for an address, failing early when offline and mapping HTTP errors to
 * failures. getPriceHistoryinfo checks connectivity before creating the call, then hands it to
 * BaseRepository's request, and handleNetworkError replaces the base error mapping for one status
 * code.
 */
package com.ixmemex.android.base.feature.pricehistory.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody

class PriceHistoryRepository(private val internetConnectionHandler: InternetConnectionHandler,
                        private val priceHistoryApi: PriceHistoryApi) : BaseRepository() {

    fun getPriceHistoryinfo(priceHistoryParams: PriceHistoryParams): Either<Failure, PriceHistoryResponse> =
        if (internetConnectionHandler.isConnected()) {
            request(priceHistoryApi.getPriceHistoryInfo(priceHistoryParams))
        } else {
            // When offline, no Retrofit call is created and NoNetworkConnection is returned.
            Either.Error(Failure.NoNetworkConnection)
        }

    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        // A 404 becomes PriceHistoryNotFound, and every other status code falls back to the base
        // mapping.
        if (httpStatusCode == 404) {
            return Either.Error(PriceHistoryFailure.PriceHistoryNotFound())
        }

        return super.handleNetworkError(errorBody, httpStatusCode)
    }
}
