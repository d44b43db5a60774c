/*
 * Wraps the view model's two directions handlers in one Function1 that accepts the Either result
 * of a commute directions request.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.commute.data.DirectionResponse
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

internal class CommuteTimeEitherHandler(
    private val viewModel: PublicRecordViewModel
) : Function1<Either<out Failure, BaseResponse<DirectionResponse>>, Unit> {
    override fun invoke(p1: Either<out Failure, BaseResponse<DirectionResponse>>) {
        // Both handlers are given to either, the failure handler first and the success handler
        // second, so this class does no branching of its own.
        p1.either(
            viewModel::handleFetchDirectionsFailure,
            viewModel::handleFetchDirectionsSuccess
        )
    }
}
