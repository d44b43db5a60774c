/*
 * Loads tax history for an address through TaxHistoryApi and returns Either a Failure or the
 * response. When there is no connection, it returns NoNetworkConnection without calling the API.
 * Otherwise BaseRepository's request runs the call. An HTTP 404 error becomes TaxHistoryNotFound,
 * and every other status code goes to the base handler.
 */
package com.ixmemex.android.base.feature.taxhistory.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody

class TaxHistoryRepository constructor(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val taxHistoryApi: TaxHistoryApi
) :BaseRepository() {

    fun getTaxHistoryDetails(taxHistoryParams: TaxHistoryParams):
            Either<Failure, TaxHistoryResponse> =
        if (internetConnectionHandler.isConnected()) request(taxHistoryApi.getTaxHistoryInfo(taxHistoryParams))
        else Either.Error(Failure.NoNetworkConnection)

    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> = when (httpStatusCode) {
        404 -> Either.Error(TaxHistoryFailure.TaxHistoryNotFound())
        else -> super.handleNetworkError(errorBody, httpStatusCode)
    }
}
