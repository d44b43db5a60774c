/*
 * Sends a directions result on to the view model. Each invoke builds a new
 * FetchDirectionsFailureHandler and a new FetchDirectionsSuccessHandler, both bound to the same
 * view model, and gives the pair to Either.either. Because the class is a function type, an
 * instance can be passed as a result callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.commute.data.DirectionResponse
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class CommuteTimeDirectionsHandler(private val viewModel: ListingDetailViewModel) :
    (Either<out Failure, BaseResponse<DirectionResponse>>) -> Unit {
    override fun invoke(either: Either<out Failure, BaseResponse<DirectionResponse>>) {
        either.either(
            FetchDirectionsFailureHandler(viewModel), FetchDirectionsSuccessHandler(viewModel)
        )
    }
}
