/*
 * Marks all notifications as read through one repository call and returns the repository's `None`
 * result.
 */
package com.ixmemex.android.notifications.domain

import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.NotificationsRepository

class MarkAllNotificationRead constructor(private val notificationSettingsRepository : NotificationsRepository) : BaseInteractor<None, MarkAllNotificationRead.Params>() {
    override suspend fun run(params: Params) = notificationSettingsRepository.markAsAllNotificationRead()
    /**
     * `Params` carries no data, but `run` still takes an instance of it.
     */
    class Params
}
