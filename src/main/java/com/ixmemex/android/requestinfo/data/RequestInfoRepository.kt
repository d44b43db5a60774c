/*
 * Sends a listing info request and turns the outcome into Either<Failure, None>. With no
 * connection it returns NoNetworkConnection without calling the API. Otherwise it builds
 * ListingInfoRequestParams and passes its JSON to RequestInfoApi. The BaseRepository request
 * helper turns the call into an Either. A server reply whose IsSuccess is false becomes
 * ServerError.
 */
package com.ixmemex.android.requestinfo.data

import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.requestinfo.BuyTimeline
import com.ixmemex.android.requestinfo.FinancingPlan

class RequestInfoRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val requestInfoApi: RequestInfoApi
) : BaseRepository() {

    /**
     * The arguments pass unchanged into ListingInfoRequestParams. The caller learns only success
     * or a Failure, because the response body is dropped.
     */
    fun execute(
        listingKey: String,
        isWorkingWithAgent: Boolean,
        financingPlan: FinancingPlan,
        buyTimeline: BuyTimeline?,
        hasOptedForVisit: Boolean,
        message: String,
        userContactDetails: UserContactDetails
    ): Either<Failure, None> {
        // The connection check runs first, so the API is called only when isConnected() returns
        // true.
        return when (internetConnectionHandler.isConnected()) {
            true -> processRequestInfoResponse(
                request(
                    requestInfoApi.execute(
                        ListingInfoRequestParams(
                            listingKey = listingKey,
                            isWorkingWithAgent = isWorkingWithAgent,
                            financingPlan = financingPlan,
                            buyTimeline = buyTimeline,
                            hasOptedForVisit = hasOptedForVisit,
                            message = message,
                            userContactDetails = userContactDetails
                        ).toJson()
                    )
                )
            )
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    /**
     * Maps the request result onto the public result type. A failure passes through unchanged, and
     * a response maps by its isSuccess flag.
     */
    private fun processRequestInfoResponse(response: Either<Failure, RequestInfoResponse?>)
            : Either<Failure, None> {
        // Aborted is kept only if neither callback assigns a value.
        var processedResponse: Either<Failure, None> = Either.Error(Failure.Aborted)
        response.either(
            { failure -> processedResponse = Either.Error(failure) },
            { value -> processedResponse = when (value!!.isSuccess) {
                true -> Either.Success(None)
                false -> Either.Error(Failure.ServerError)
            } }
        )
        return processedResponse
    }
}
