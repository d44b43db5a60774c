/*
 * Fetches market trends for a city and state as an Either instead of throwing. getMarketTrends
 * checks connectivity before building the Retrofit call and passing it to the inherited request
 * helper. handleNetworkError maps HTTP 404 to a not-found failure for this feature and leaves
 * every other status to the base class.
 */
package com.ixmemex.android.base.feature.markettrends.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import java.io.IOException

import okhttp3.ResponseBody

/**
 * Repository that pulls market trends data from the rest api layer through
 * retrofit http calls.
 *
 */
class MarketTrendsRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val marketTrendsApi: MarketTrendsApi
) : BaseRepository() {

    fun getMarketTrends(marketTrendsParams: MarketTrendsParams): Either<Failure, MarketTrendsResponse> {
        return if (internetConnectionHandler.isConnected()) {
            request(marketTrendsApi.getMarketTrends(marketTrendsParams))
        } else {
            // When offline, the API call is never built and callers get NoNetworkConnection.
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(
        errorBody: ResponseBody, httpStatusCode: Int
    ): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> Either.Error(MarketTrendsFailure.MarketTrendsNotFound())
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
