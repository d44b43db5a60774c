/*
 * Marks one notification as read. `run` forwards the `notificationId` and the `MarkAsReadParam`
 * body to the repository together and returns its `BaseResponse` wrapping `None` as is.
 */
package com.ixmemex.android.notifications.domain

import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.notifications.data.MarkAsReadParam
import com.ixmemex.android.notifications.data.NotificationsRepository

class MarkSingleNotificationRead constructor(private val notificationSettingsRepository : NotificationsRepository) : BaseInteractor<BaseResponse<None>, MarkSingleNotificationRead.Params>() {
    override suspend fun run(params: Params) = notificationSettingsRepository.markAsSingleNotificationRead(notificationId = params.notificationId, param = params.markAsReadParam)
    /**
     * Neither field is checked here; both go to the repository exactly as given.
     */
    data class Params(val notificationId : String, val markAsReadParam: MarkAsReadParam)
}
