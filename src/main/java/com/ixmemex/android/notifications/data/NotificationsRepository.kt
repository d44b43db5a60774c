package com.ixmemex.android.notifications.data

import com.ixmemex.android.base.fcmservice.data.NotificationInfoResponse
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

/**
 * Notification history and notification settings. Each call checks connectivity first and returns
 * NoNetworkConnection without a request when offline.
 */
class NotificationsRepository(
    private val notificationSettingsApi: NotificationSettingsApi,
    private val notificationsApi: NotificationsApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun getNotificationSettings(): Either<Failure, GetUserNotificationSettings> =
        if (internetConnectionHandler.isConnected()) {
            request(notificationSettingsApi.getNotificationSettings())
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    fun updateNotificationSettings(updateNotificationSettingsParam: UpdateNotificationSettingsParam): Either<Failure, None> =
        if (internetConnectionHandler.isConnected()) {
            requestVoid(notificationSettingsApi.updateNotificationSettings(updateNotificationSettingsParam))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    fun getAllNotifications(offset: String): Either<Failure, NotificationInfoResponse> =
        if (internetConnectionHandler.isConnected()) {
            request(notificationsApi.getAllNotifications(offset))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    fun getSingleNotificationInfo(notificationId: String): Either<Failure, NotificationsItem> =
        if (internetConnectionHandler.isConnected()) {
            request(notificationsApi.getSingleNotificationInfo(notificationId))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    /**
     * The id goes back as the response's requestId, so the list can mark that row read.
     */
    fun markAsSingleNotificationRead(notificationId: String, param: MarkAsReadParam): Either<Failure, BaseResponse<None>> =
        if (internetConnectionHandler.isConnected()) {
            requestVoid(notificationsApi.markAsSingleNotificationRead(notificationId, param)).map {
                BaseResponse<None>().apply {
                    requestId = notificationId
                    responseData = it
                }
            }
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    fun markAsAllNotificationRead(): Either<Failure, None> =
        if (internetConnectionHandler.isConnected()) {
            requestVoid(notificationsApi.markAsAllNotificationRead())
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
}
