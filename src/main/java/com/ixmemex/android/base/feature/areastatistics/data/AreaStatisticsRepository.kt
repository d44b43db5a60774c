/*
 * Checks connectivity first. When disconnected it returns NoNetworkConnection without building a
 * call. Otherwise BaseRepository.request runs the API call. Its handleNetworkError override maps
 * HTTP 404 to AreaStatisticsNotFound and hands every other status to the base mapping.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import java.io.IOException

import okhttp3.ResponseBody

class AreaStatisticsRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val areaStatisticsAPI: AreaStatisticsAPI
) : BaseRepository() {

    fun getAreaStatisticsDetails(areaStatisticsParams: AreaStatisticsParams):
            Either<Failure, AreaStatisticsResponse> {
        return when (internetConnectionHandler.isConnected()) {
            true -> request(areaStatisticsAPI.getAreaStatistics(areaStatisticsParams))
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(
        errorBody: ResponseBody, httpStatusCode: Int
    ): Either<Failure, Nothing> {
        // Only 404 is special-cased. A 500, for example, goes to the base class mapping.
        return if (httpStatusCode == 404) {
            Either.Error(AreaStatisticsFailure.AreaStatisticsNotFound())
        } else {
            super.handleNetworkError(errorBody, httpStatusCode)
        }
    }

}
