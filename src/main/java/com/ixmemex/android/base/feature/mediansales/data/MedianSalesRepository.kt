/*
 * Fetches median sales data for a zip code by checking connectivity first and then passing the
 * Retrofit call to the inherited request helper. It also overrides the base network-error hook so
 * that a 404 status becomes a feature-specific failure, while every other status goes to the base
 * handling.
 */
package com.ixmemex.android.base.feature.mediansales.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import okhttp3.ResponseBody

class MedianSalesRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val mediasalesApi: MedianSalesApi
) : BaseRepository() {

    fun getMedianSales(medianSalesParams: MedianSalesParams): Either<Failure, MedianSalesResponse> {
        // Without a connection no call is made, and the caller gets NoNetworkConnection.
        return if (internetConnectionHandler.isConnected()) {
            request(mediasalesApi.getMedianSaleDetails(medianSalesParams))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> Either.Error(MedianSalesFailure.InformationNotFound())
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
