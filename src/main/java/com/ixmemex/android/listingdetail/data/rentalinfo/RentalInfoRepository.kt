/*
 * Fetches rental info for an address, returning Failure.NoNetworkConnection without calling the
 * API when the device is offline. Otherwise it builds the Retrofit call, passes it to
 * BaseRepository's request and unwraps the success value.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

class RentalInfoRepository(
    private val rentalInfoApi: RentalInfoApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun getRentalInfo(rentalInfoParams: RentalInfoParams): Either<Failure, RentalInfoResponse> =
        if (internetConnectionHandler.isConnected()) {
            request(rentalInfoApi.getRentalInfoDetails(rentalInfoParams)).map {
                // Asserts that the success value is non-null, which narrows the result type to
                // RentalInfoResponse.
                it!!
            }
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
}
