/*
 * Reads the notification settings. `run` ignores its empty `Params` and returns the repository's
 * `GetUserNotificationSettings` result without change.
 */
package com.ixmemex.android.notifications.domain.settings

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.GetUserNotificationSettings
import com.ixmemex.android.notifications.data.NotificationsRepository

class GetNotificationSettings constructor(private val notificationSettingsRepository : NotificationsRepository) : BaseInteractor<GetUserNotificationSettings, GetNotificationSettings.Params>() {
    override suspend fun run(params: Params) = notificationSettingsRepository.getNotificationSettings()
    /**
     * `Params` holds nothing; callers pass an empty instance.
     */
    class Params
}
