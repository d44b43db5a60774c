/*
 * Holds the settings screen's state and turns user actions into stored preference changes and
 * one-off events for the view. On creation it seeds the environment and location-tracking LiveData
 * from UserPreferences. The view observes these values along with settingsAlertDialog, while
 * settingsRouter and settingsAlertMessage carry commands such as restart or alarm scheduling.
 * Switching environment writes the preference, clears the local user profile and shows a message.
 * After a handler delay it then asks for an app restart. The remaining methods read and write
 * shown counts straight through UserProfileLocalData.
 */
package com.ixmemex.android.settings.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.userpreferences.EnvironmentType
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.SingleLiveEvent

class SettingsViewModel(
    private val handler: Handler,
    private val userPreferences:UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
): ViewModel() {

    var isFromSetting = false

    private val _currentEnvironmentType = MutableLiveData<EnvironmentType>()
    val currentEnvironmentType: LiveData<EnvironmentType>
        get() = _currentEnvironmentType

    private val _settingsAlertDialog = MutableLiveData<AlertDialog>()
    val settingsAlertDialog: LiveData<AlertDialog>
        get() = _settingsAlertDialog

    /**
     * These are SingleLiveEvents, so they act as one-off commands for the view to act on rather
     * than as state it renders.
     */
    val settingsRouter = SingleLiveEvent<SettingsRouter>()
    val settingsAlertMessage = SingleLiveEvent<SettingsAlertMessage>()

    private val _isUserLocationTrackingEnabled = MutableLiveData<Boolean>()
    val isUserLocationTrackingEnabled: LiveData<Boolean>
        get() = _isUserLocationTrackingEnabled

    /**
     * Seeds the observable state from stored preferences, so the view shows the current values
     * before any user action.
     */
    init {
        _currentEnvironmentType.value = userPreferences.lastUsedEnvironmentType
        _isUserLocationTrackingEnabled.value = userPreferences.isUserLocationTrackingEnabled
    }

    fun userWantsToViewEnvironmentOptions() {
        _settingsAlertDialog.value = AlertDialog.Show(SettingsAlertDialogContent.EnvironmentChoice)
    }

    fun userWantsToSwitchEnvironmentType(selectedEnvironmentType: EnvironmentType) {
        // Picking the environment already in use does nothing. The dialog stays open, nothing is
        // cleared and no restart is scheduled.
        if (userPreferences.lastUsedEnvironmentType != selectedEnvironmentType) {
            _settingsAlertDialog.value = AlertDialog.Dismiss

            _currentEnvironmentType.value = selectedEnvironmentType
            userPreferences.lastUsedEnvironmentType = selectedEnvironmentType
            // Clears the stored user profile before the restart, so the app comes back up on the
            // new environment without the old profile data.
            userProfileLocalData.clear()

            settingsAlertMessage.value = SettingsAlertMessage.RestartingAndSwitchingEnvironment

            // The message is posted first. The restart route follows only after
            // DELAY_BEFORE_RESTARTING_APP_IN_MILLI_SEC (1000 ms), which gives the message time to
            // appear.
            handler.delayCodeBy(DELAY_BEFORE_RESTARTING_APP_IN_MILLI_SEC) {
                settingsRouter.value = SettingsRouter.RestartApp
            }
        }
    }

    /**
     * In both branches the preference is written before the LiveData and the route are set. That
     * way the stored value already matches when the view handles SetAlarmForUserLocationTracking
     * or CancelAlarms.
     */
    fun userWantsToEnableOrDisableUserLocationTracking(isUserLocationTrackingEnabled: Boolean) {
        if (isUserLocationTrackingEnabled) {
            userPreferences.isUserLocationTrackingEnabled = true
            _isUserLocationTrackingEnabled.value = true
            settingsRouter.value = SettingsRouter.SetAlarmForUserLocationTracking
        } else {
            userPreferences.isUserLocationTrackingEnabled = false
            _isUserLocationTrackingEnabled.value = false
            settingsRouter.value = SettingsRouter.CancelAlarms
        }
    }

    /**
     * This count getter and the ones below read UserProfileLocalData on each call and keep no copy
     * in this ViewModel.
     */
    fun inAppDisclosureShowCount(): Int = userProfileLocalData.inAppDisclosureShownCount

    fun locationDialogShowCount(): Int = userProfileLocalData.locationDialogShownCount

    fun inAppBackgroudLocationDisclosureShowCount(): Int =
        userProfileLocalData.backgroundLocationInAppDisclosureShownCount

    fun backgroundLocationDialogShowCount(): Int =
        userProfileLocalData.backgroundLocationDialogShownCount

    fun setBackgroundLocationInAppDisclosureShownCount(backgroundInAppDisclosureShownCount: Int) {
        userProfileLocalData.backgroundLocationInAppDisclosureShownCount =
            backgroundInAppDisclosureShownCount
    }

    fun setBackgroundLocationDialogShownCount(backgroundLocationDialogShownCount: Int) {
        userProfileLocalData.backgroundLocationDialogShownCount =
            backgroundLocationDialogShownCount
    }

    private companion object {

        @Deprecated("TODO: deprecated as we need this granularity of time on resume method of SettingActivity, this must be handled by sharedpreferences listener")
        const val DELAY_BEFORE_RESTARTING_APP_IN_MILLI_SEC = 1_000L
    }

    /**
     * Like the other count setters, this writes the value straight into UserProfileLocalData
     * without any checks.
     */
    fun setLocationInAppDisclosureShownCount(inAppDisclosureShownCount: Int){
        userProfileLocalData.inAppDisclosureShownCount = inAppDisclosureShownCount
    }
    fun setLocationDialogShownCount(locationDialogShownCount: Int){
        userProfileLocalData.locationDialogShownCount = locationDialogShownCount
    }
}
