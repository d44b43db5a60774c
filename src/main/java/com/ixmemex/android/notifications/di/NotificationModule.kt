/*
 * Dagger module for the notification feature. It exposes the notification item given at
 * construction and builds the settings and notifications API interfaces from the credentialed REST
 * configuration. It joins those APIs with the connection handler into one NotificationsRepository,
 * and wraps that repository in six use-case classes. Every binding carries NotificationScope, so
 * within one component the APIs, repository and use cases are each created once and then shared.
 */
package com.ixmemex.android.notifications.di

import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.notifications.data.NotificationSettingsApi
import com.ixmemex.android.notifications.data.NotificationsApi
import com.ixmemex.android.notifications.data.NotificationsRepository
import com.ixmemex.android.notifications.domain.FetchNotifications
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class NotificationModule(private val notificationsItem: NotificationsItem?) {
    @NotificationScope
    @Provides
    @Named(NOTIFICATION_ITEM)
    fun providesNotificationsItem() =
        notificationsItem

    @NotificationScope
    @Provides
    fun providesNotificationSettingsApi(
        @Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration
    ): NotificationSettingsApi = xomeRestConfiguration.getApiInstance(NotificationSettingsApi::class.java)

    @NotificationScope
    @Provides
    fun providesNotificationsApi(
        @Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration
    ): NotificationsApi = xomeRestConfiguration.getApiInstance(NotificationsApi::class.java)

    @NotificationScope
    @Provides
    fun providesNotificationSettingsRepository(
        notificationSettingsApi: NotificationSettingsApi,
        notificationsApi: NotificationsApi,
        internetConnectionHandler: InternetConnectionHandler
    ): NotificationsRepository =
        NotificationsRepository(notificationSettingsApi, notificationsApi, internetConnectionHandler)

    /**
     * The parameter name says settings, but this single scoped NotificationsRepository backs every
     * use case here, both settings and notification actions.
     */
    @NotificationScope
    @Provides
    fun providesGetNotificationSettings(notificationSettingsRepository: NotificationsRepository): GetNotificationSettings =
        GetNotificationSettings(notificationSettingsRepository)

    @NotificationScope
    @Provides
    fun providesUpdateNotificationSettings(notificationSettingsRepository: NotificationsRepository): UpdateNotificationSettings =
        UpdateNotificationSettings(notificationSettingsRepository)

    @NotificationScope
    @Provides
    fun providesFetchNotifications(notificationSettingsRepository: NotificationsRepository): FetchNotifications =
        FetchNotifications(notificationSettingsRepository)

    @NotificationScope
    @Provides
    fun providesMarkSingleNotificationRead(notificationSettingsRepository: NotificationsRepository): MarkSingleNotificationRead =
        MarkSingleNotificationRead(notificationSettingsRepository)

    @NotificationScope
    @Provides
    fun providesGetSingleNotificationInfo(notificationSettingsRepository: NotificationsRepository): GetSingleNotificationInfo =
        GetSingleNotificationInfo(notificationSettingsRepository)

    @NotificationScope
    @Provides
    fun providesMarkAllNotificationRead(notificationSettingsRepository: NotificationsRepository): MarkAllNotificationRead =
        MarkAllNotificationRead(notificationSettingsRepository)
}
