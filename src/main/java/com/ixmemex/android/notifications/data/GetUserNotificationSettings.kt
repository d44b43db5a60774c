package com.ixmemex.android.notifications.data

/**
 * The user's notification settings, one set for push and one for email.
 */
data class GetUserNotificationSettings(
    val pushNotification: NotificationSettings = NotificationSettings(),
    val emailNotification: NotificationSettings = NotificationSettings()
) {
    /**
     * notificationFrequency is in minutes, e.g. 1440 for daily; 0 means disabled.
     */
    data class NotificationSettings(
        val savedPropertyEnabled: Boolean = false,
        val savedSearchEnabled: Boolean = false,
        val notificationFrequency: Int = 0
    )
}
