/*
 * Builds NotificationSettingsViewModel from three injected dependencies, so ViewModelProvider can
 * create a ViewModel that needs constructor arguments; the use cases and local profile storage are
 * passed straight through.
 */
package com.ixmemex.android.notifications.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings
import javax.inject.Inject

class NotificationSettingsViewModelFactory @Inject constructor(
    private val getNotificationSettings: GetNotificationSettings,
    private val updateNotificationSettings: UpdateNotificationSettings,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked: create always returns a NotificationSettingsViewModel cast to
     * T, so this factory fits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationSettingsViewModel(
            getNotificationSettings = getNotificationSettings,
            updateNotificationSettings = updateNotificationSettings,
            userProfileLocalData = userProfileLocalData
        ) as T
    }
}
