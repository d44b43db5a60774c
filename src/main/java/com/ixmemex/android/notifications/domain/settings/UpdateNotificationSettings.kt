/*
 * Saves changed notification settings. `run` unwraps the `UpdateNotificationSettingsParam` from
 * `Params`, passes it to the repository's `updateNotificationSettings`, and returns that call's
 * `None` result.
 */
package com.ixmemex.android.notifications.domain.settings

import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.NotificationsRepository
import com.ixmemex.android.notifications.data.UpdateNotificationSettingsParam

class UpdateNotificationSettings(private val notificationSettingsRepository : NotificationsRepository)
    : BaseInteractor<None, UpdateNotificationSettings.Params>() {

    override suspend fun run(params: Params) = notificationSettingsRepository.updateNotificationSettings(updateNotificationSettingsParam = params.updateNotificationSettingsParam)

    /**
     * `Params` wraps a single update payload, and `run` reads only this field.
     */
    data class Params(val updateNotificationSettingsParam: UpdateNotificationSettingsParam)
}
