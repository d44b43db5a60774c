/*
 * Retrofit endpoint that posts one feedback body and expects no response content.
 */
package com.ixmemex.android.home.feedback.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    @POST("/v1/UserFeedback")
    fun sendFeedback(@Body feedbackRequestParams: FeedbackRequestParams): Call<Void>
}
