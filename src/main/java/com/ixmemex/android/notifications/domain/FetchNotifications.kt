/*
 * Fetches one page of the notification list. `run` passes the `Params` offset string straight to
 * the repository's `getAllNotifications` and returns its `NotificationInfoResponse` unchanged.
 */
package com.ixmemex.android.notifications.domain

import com.ixmemex.android.base.fcmservice.data.NotificationInfoResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.NotificationsRepository

class FetchNotifications constructor(private val notificationSettingsRepository : NotificationsRepository) : BaseInteractor<NotificationInfoResponse, FetchNotifications.Params>() {
    override suspend fun run(params: Params) = notificationSettingsRepository.getAllNotifications(offset = params.offset)
    data class Params(val offset : String)
}
