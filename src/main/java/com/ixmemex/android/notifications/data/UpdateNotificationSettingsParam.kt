package com.ixmemex.android.notifications.data

/**
 * Each field defaults to false or 0, so a no-argument instance holds only those values.
 */
data class UpdateNotificationSettingsParam(
    val SavedPropertyNotifyEndPointsEmail: Boolean = false,
    val SavedPropertyNotifyEndPointsPush: Boolean = false,
    val SavedSearchEmailInterval: Int = 0,
    val SavedSearchNotifyEndPointsEmail: Boolean = false,
    val SavedSearchNotifyEndPointsPush: Boolean = false,
    val SavedSearchPushInterval: Int = 0
)
