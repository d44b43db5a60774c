package com.ixmemex.android.home.feedback.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FeedbackRepository constructor(
    private val feedbackApi: FeedbackApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {
    fun sendFeedback(feedbackRequestParams: FeedbackRequestParams): Either<Failure, Any>{
        // Connectivity is checked before sendFeedback is called, so offline users get
        // NoNetworkConnection and no request is made.
        return if(internetConnectionHandler.isConnected()){
            request(feedbackApi.sendFeedback(feedbackRequestParams))
        }else{
            Either.Error(Failure.NoNetworkConnection)
        }
    }
}
