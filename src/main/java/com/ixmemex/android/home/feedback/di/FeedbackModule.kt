/*
 * Dagger bindings that build the feedback chain in order: a FeedbackApi from the credentialed REST
 * configuration, then a FeedbackRepository wrapping it, then the SendFeedback interactor wrapping
 * that, each kept once per FeedbackScope component.
 */
package com.ixmemex.android.home.feedback.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.home.feedback.data.FeedbackApi
import com.ixmemex.android.home.feedback.data.FeedbackRepository
import com.ixmemex.android.home.feedback.domain.SendFeedback
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class FeedbackModule {
    @Provides
    @FeedbackScope
    fun providesFeedbackApi(@Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration): FeedbackApi {
        return xomeRestConfiguration.getApiInstance(FeedbackApi::class.java)
    }

    @Provides
    @FeedbackScope
    fun providesFeedbackRepository(feedbackApi: FeedbackApi, internetConnectionHandler: InternetConnectionHandler): FeedbackRepository {
        return FeedbackRepository(feedbackApi, internetConnectionHandler)
    }

    @Provides
    @FeedbackScope
    fun providesFeedback(feedbackRepository: FeedbackRepository): SendFeedback {
        return SendFeedback(feedbackRepository)
    }
}
