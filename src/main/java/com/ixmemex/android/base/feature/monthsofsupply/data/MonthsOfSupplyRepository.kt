/*
 * Fetches months-of-supply data for a zip code and returns either the parsed response or a
 * failure. It checks connectivity before building the call and passes the call to the inherited
 * request helper. It overrides error mapping so that a 404 becomes a dedicated not-found failure,
 * while every other status code keeps the base handling.
 */
package com.ixmemex.android.base.feature.monthsofsupply.data

import com.ixmemex.android.base.feature.pricehistory.data.MonthsOfSupplyFailure
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import java.io.IOException
import okhttp3.ResponseBody

class MonthsOfSupplyRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val monthsOfSupplyApi: MonthsOfSupplyApi
) : BaseRepository() {

    fun getMonthsOfSupply(monthsOfSupplyParams: MonthsOfSupplyParams): Either<Failure, MonthsOfSupplyResponse> {
        // Without a connection, no call is created or sent, and the failure is returned at once.
        return if (internetConnectionHandler.isConnected()) {
            request(monthsOfSupplyApi.getMonthsOfSupply(monthsOfSupplyParams))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> Either.Error(MonthsOfSupplyFailure.MonthsOfSupplyNotFound())
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
