/*
 * Validates the feedback form, builds the request and tracks its progress for the screen. Each
 * input has its own error flag that the view observes. userWantsToSendFeedback resets all the
 * flags, sets each failing one, and sends through SendFeedback only when every field passes. The
 * send result moves feedbackResultsState from LoadInProgress to LoadSuccess or LoadFailed, and
 * while it is in progress a second send is blocked. Saved profile data is offered for pre-filling
 * once, at construction.
 */
package com.ixmemex.android.home.feedback.presentation

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.home.feedback.data.FeedbackRequestParams
import com.ixmemex.android.home.feedback.domain.SendFeedback

class FeedbackViewModel constructor(private val currentAppInfo: CurrentAppInfo,
                                    private val sendFeedback: SendFeedback,
                                    private val userProfileLocalData: UserProfileLocalData
)
    : ViewModel() {

    /**
     * This stays null until the first send, so the in-progress check below passes the first time.
     */
    private val _feedbackResultsState by lazy { MutableLiveData<LoadableState<Any>>() }
    private val _feedbackFirstNameErrorFields by lazy { MutableLiveData<Boolean>() }
    private val _feedbackLastNameErrorFields by lazy { MutableLiveData<Boolean>() }
    private val _feedbackEmailErrorFields by lazy { MutableLiveData<Boolean>() }
    private val _feedbackDescriptionErrorFields by lazy { MutableLiveData<Boolean>() }
    private val _preFillUserInfo by lazy { MutableLiveData<UserProfileLocalData>() }
    val feedbackResultsState : LiveData<LoadableState<Any>>
        get() = _feedbackResultsState
    val feedbackFirstNameErrorFields : LiveData<Boolean>
        get() = _feedbackFirstNameErrorFields
    val feedbackLastNameErrorFields : LiveData<Boolean>
        get() = _feedbackLastNameErrorFields
    val feedbackEmailErrorFields : LiveData<Boolean>
        get() = _feedbackEmailErrorFields
    val feedbackDescriptionErrorFields : LiveData<Boolean>
        get() = _feedbackDescriptionErrorFields
    val preFillUserInfo : LiveData<UserProfileLocalData>
        get() = _preFillUserInfo

    /**
     * Pre-fill is published only when the user is logged in, so preFillUserInfo stays empty for
     * guests and does not change if the login state changes later.
     */
    init {
        if(userProfileLocalData.isCurrentlyLoggedIn()){
            _preFillUserInfo.value = userProfileLocalData
        }
    }
    fun userWantsToSendFeedback( email: String,
                                 firstname: String,
                                 lastName: String,
                                 description: String, rating: String?) {
        // Clearing the flags first means a field fixed since the last attempt loses its error
        // mark.
        _feedbackEmailErrorFields.value = false
        _feedbackFirstNameErrorFields.value = false
        _feedbackLastNameErrorFields.value = false
        _feedbackDescriptionErrorFields.value = false
        // Every field is validated so all errors are flagged at once
        var hasError = false
        // This uses Android's e-mail pattern, and the trim checks reject input made only of
        // spaces, but the untrimmed values are what get sent.
        if (email.trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _feedbackEmailErrorFields.value = true
            hasError = true
        }
        if (firstname.trim().isEmpty()) {
            _feedbackFirstNameErrorFields.value = true
            hasError = true
        }
        if (lastName.trim().isEmpty()) {
            _feedbackLastNameErrorFields.value = true
            hasError = true
        }
        if (description.trim().isEmpty()) {
            _feedbackDescriptionErrorFields.value = true
            hasError = true
        }
        if (hasError) {
            return
        }
        // With rating "4" and description "Nice", the body text becomes "Nice <br/> Ratings: 4",
        // while a null or empty rating leaves the description as typed.
        var descriptionFeedback = ""
        if (!rating.isNullOrEmpty()){
            descriptionFeedback = "$description <br/> Ratings: " + rating
        }else{
            descriptionFeedback = description
        }
        // Validation runs before this guard, so a tap during a pending send still updates the
        // error flags but sends nothing.
        if (_feedbackResultsState.value is LoadableState.LoadInProgress){
            return
        }
        _feedbackResultsState.value = LoadableState.LoadInProgress()
        // The version is versionName followed by versionCode in brackets, for example "3.2 (57)".
        // Both handlers assign LiveData values directly, which requires them to run on the main
        // thread.
        sendFeedback.execute({ it.either(::handleSendFeedbackFailure, ::handleSendFeedbackSuccess) },
            SendFeedback.Params(FeedbackRequestParams(email,firstname,lastName,descriptionFeedback,"Android",currentAppInfo.versionName + " ("+currentAppInfo.versionCode+")",currentAppInfo.deviceName)))

    }
    private fun handleSendFeedbackSuccess(any: Any) {
        _feedbackResultsState.value = LoadableState.LoadSuccess(any)
    }
    private fun handleSendFeedbackFailure(failure: Failure) {
        _feedbackResultsState.value = LoadableState.LoadFailed(failure)

    }
}
