/*
 * Loads a single notification by id. `run` hands the `Params` `notificationId` to the repository's
 * `getSingleNotificationInfo` and returns the `NotificationsItem` it yields, with no mapping in
 * between.
 */
package com.ixmemex.android.notifications.domain

import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.NotificationsRepository

class GetSingleNotificationInfo constructor(private val notificationSettingsRepository : NotificationsRepository) : BaseInteractor<NotificationsItem, GetSingleNotificationInfo.Params>() {
    override suspend fun run(params: Params) = notificationSettingsRepository.getSingleNotificationInfo(notificationId = params.notificationId)
    data class Params(val notificationId : String)
}
