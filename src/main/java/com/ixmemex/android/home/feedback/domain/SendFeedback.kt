/*
 * Domain interactor that takes the feedback body wrapped in Params, passes it to
 * FeedbackRepository and returns the repository's Either result unchanged.
 */
package com.ixmemex.android.home.feedback.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.feedback.data.FeedbackRepository
import com.ixmemex.android.home.feedback.data.FeedbackRequestParams

class SendFeedback (private val feedbackRepository: FeedbackRepository) :
    BaseInteractor<Any, SendFeedback.Params>() {
    override suspend fun run(params: Params): Either<Failure, Any> {
        // Failures such as no connection come back on the Error side, not as exceptions.
        return feedbackRepository.sendFeedback(params.feedbackRequestParams)
    }

    data class Params(val feedbackRequestParams: FeedbackRequestParams)
}
