/*
 * ViewModel factory that Dagger constructs with the three dependencies FeedbackViewModel needs, so
 * the framework can create that view model with them.
 */
package com.ixmemex.android.home.feedback.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.home.feedback.domain.SendFeedback
import javax.inject.Inject

class FeedbackViewModelFactory @Inject constructor(private val currentAppInfo: CurrentAppInfo,
                                                   private val sendFeedback: SendFeedback,
                                                   private val userProfileLocalData: UserProfileLocalData) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>):  T {
        // modelClass is not checked: each call returns a new FeedbackViewModel cast to T, so this
        // factory should be asked only for that type.
        return FeedbackViewModel(currentAppInfo,sendFeedback,userProfileLocalData) as T
    }
}
