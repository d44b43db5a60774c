/*
 * Loads the user's notification settings into notificationSettingsState as a LoadableState and
 * sends UI commands, such as progress, frequency pickers and settings-view visibility, through
 * notificationRouter. Loading starts during construction. Updates go through
 * UpdateNotificationSettings. Both update handlers hide progress again. A failed update overwrites
 * notificationSettingsState with LoadFailed, while a successful one leaves it untouched.
 */
package com.ixmemex.android.notifications.presentation

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.notifications.data.GetUserNotificationSettings
import com.ixmemex.android.notifications.data.UpdateNotificationSettingsParam
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings

class NotificationSettingsViewModel constructor(
    private val getNotificationSettings: GetNotificationSettings,
    private val updateNotificationSettings: UpdateNotificationSettings,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    /**
     * Receives every UI command posted by this class; the observing view decides how each
     * NotificationRouter case is shown.
     */
    val notificationRouter: SingleLiveEvent<NotificationRouter> = SingleLiveEvent()

    private val _notificationSettingsState = MutableLiveData<LoadableState<GetUserNotificationSettings>>()
    private val _fcmInstanceToken = MutableLiveData<String>()

    val notificationSettingsState: LiveData<LoadableState<GetUserNotificationSettings>>
        get() = _notificationSettingsState
    val fcmInstanceToken: LiveData<String>
        get() = _fcmInstanceToken

    /**
     * The request is already in flight before any view subscribes. The token is copied once from
     * local profile storage and is not refreshed later by this class.
     */
    init {
        initNotificationSettingsCall()
        _fcmInstanceToken.value = userProfileLocalData.fcmDeviceInstance
    }

    /**
     * Can be called again after construction; each call resets the state to LoadInProgress and
     * issues a new request.
     */
    fun initNotificationSettingsCall() {
        _notificationSettingsState.value = LoadableState.LoadInProgress()
        notificationRouter.value = NotificationRouter.ShowProgress(true, "Fetching Info. Please Wait...")
        // either passes a Failure to the failure handler and the loaded settings to the success
        // handler.
        getNotificationSettings.execute(
            { it.either(::handlenotificationSettingsFailure, ::handlenotificationSettingsSuccess) },
            GetNotificationSettings.Params()
        )
    }

    private fun handlenotificationSettingsFailure(failure: Failure) {
        notificationRouter.value = NotificationRouter.ShowProgress(false, "")
        _notificationSettingsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * A null result posts nothing, so the progress set in initNotificationSettingsCall stays shown
     * and the state remains LoadInProgress.
     */
    private fun handlenotificationSettingsSuccess(notificationSettings: GetUserNotificationSettings?) {
        notificationSettings?.let {
            notificationRouter.value = NotificationRouter.ShowProgress(false, "")
            _notificationSettingsState.value = LoadableState.LoadSuccess(it)
        }
    }

    /**
     * The clicked View is forwarded unchanged inside the command; the email and push pickers
     * differ only in their NotificationRouter subtype.
     */
    fun userwantsToChooseEmailNotificationSearchFrequency(view: View) {
        notificationRouter.value = NotificationRouter.OpenEmailNotificationFrequencyBottomSheet(
            view = view,
            title = "Select Frequency"
        )
    }

    fun userwantsToChoosePushNotificationSearchFrequency(view: View) {
        notificationRouter.value = NotificationRouter.OpenPushNotificationFrequencyBottomSheet(
            view = view,
            title = "Select Frequency"
        )
    }

    /**
     * Progress is shown and the settings view is hidden before the request starts; each handler
     * below reverses both commands in the same order.
     */
    fun userWantsToUpdateSettings(notificationParams: UpdateNotificationSettingsParam) {
        notificationRouter.value = NotificationRouter.ShowProgress(true, "Updating Info. Please Wait...")
        notificationRouter.value = NotificationRouter.ShowSettingsView(false)
        updateNotificationSettings.execute(
            { it.either(::handleUpdateNotificationSettingsFailure, ::handleUpdateNotificationSettingsSuccess) },
            UpdateNotificationSettings.Params(notificationParams)
        )
    }

    /**
     * The failure is stored in notificationSettingsState, so observers can tell it apart from
     * success.
     */
    private fun handleUpdateNotificationSettingsFailure(failure: Failure) {
        notificationRouter.value = NotificationRouter.ShowProgress(false, "")
        notificationRouter.value = NotificationRouter.ShowSettingsView(true)
        _notificationSettingsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * The None response is ignored, so notificationSettingsState keeps the values from the last
     * load rather than the submitted ones.
     */
    private fun handleUpdateNotificationSettingsSuccess(response: None?) {
        notificationRouter.value = NotificationRouter.ShowProgress(false, "")
        notificationRouter.value = NotificationRouter.ShowSettingsView(true)
    }

}
