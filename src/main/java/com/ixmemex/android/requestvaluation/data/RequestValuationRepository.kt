/*
 * Sends one valuation request after checking connectivity. When the device is connected, the
 * arguments are flattened through PropertyValuationRequestParams.toMap and the Retrofit Call is
 * handed to BaseRepository.requestVoid, which yields the Either result. When it is offline, no
 * call is built and NoNetworkConnection is returned.
 */
package com.ixmemex.android.requestvaluation.data

import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

internal class RequestValuationRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val requestValuationApi: RequestValuationApi
) : BaseRepository() {

    fun execute(
        userContactDetails: UserContactDetails,
        propertyId: String,
        propertyAppraisalValue: String,
        propertyAddress: String
    ): Either<Failure, None> = if (internetConnectionHandler.isConnected()) {
        requestVoid(
            call = requestValuationApi.execute(
                args = PropertyValuationRequestParams(
                    userContactDetails,
                    propertyId,
                    propertyAppraisalValue,
                    propertyAddress
                ).toMap()
            )
        )
    } else {
        // The API call is never constructed in this branch, so an offline caller gets this error
        // without any request being made.
        Either.Error(Failure.NoNetworkConnection)
    }
}
