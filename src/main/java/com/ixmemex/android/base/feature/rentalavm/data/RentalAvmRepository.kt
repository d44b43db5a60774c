/*
 * Fetches a rental valuation estimate for an address and returns either a Failure or the parsed
 * response. It checks connectivity first, and only then builds the Retrofit call and passes it to
 * BaseRepository.request. Its error handler maps HTTP 404 to a feature-specific failure and leaves
 * other status codes to the base class.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody
import java.io.IOException

class RentalAvmRepository(private val internetConnectionHandler: InternetConnectionHandler,
                          private val rentalAvmAPI: RentalAvmAPI
) : BaseRepository() {
    fun getRentalAvmDetails(rentalAvmParams: RentalAvmParams): Either<Failure, RentalAvmResponse> {
        // When offline, no call is created and NoNetworkConnection is returned at once.
        return if (internetConnectionHandler.isConnected()){
            request(rentalAvmAPI.getRentalAVM(rentalAvmParams))
        }else{
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> = when (httpStatusCode) {
        // A 404 becomes RentalAvmNotFound; any other status, such as 500, goes to the inherited
        // handling.
        404 -> Either.Error(RentalAvmFailure.RentalAvmNotFound())
        else -> super.handleNetworkError(errorBody, httpStatusCode)

    }
}
