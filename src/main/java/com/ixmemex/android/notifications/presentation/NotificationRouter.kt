/*
 * Closed set of notification screen events, each case carrying what its handler needs: a view and
 * title for the frequency bottom sheets, a notification item or listing key for pages, flags for
 * progress and settings, or a failure. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.ixmemex.android.notifications.presentation

import android.view.View
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.util.error.Failure

sealed class NotificationRouter {
    data class OpenPushNotificationFrequencyBottomSheet(val view: View, val title: String) :
        NotificationRouter()

    data class OpenEmailNotificationFrequencyBottomSheet(val view: View, val title: String) :
        NotificationRouter()

    object RefreshNotificationView : NotificationRouter()


    data class OpenNotificationsSectionPage(val notificationsItem: NotificationsItem) :
        NotificationRouter()

    data class OpenListingDetailPage(val listingKey: String) : NotificationRouter()
    data class ShowProgress(val show: Boolean, val progressText: String) : NotificationRouter()
    data class ShowSettingsView(val show: Boolean) : NotificationRouter()

    /**
     * Marks a single notification read by its string ID, unlike the parameterless case below.
     */
    data class UpdateNotificationAsReadUsingID(val notificationID: String) : NotificationRouter()
    object UpdateNotificationAsReadForAll : NotificationRouter()
    object UserNotLoggedIn : NotificationRouter()
    object RetryAgain : NotificationRouter()

    /**
     * The ID may be null, so handlers must cope without one.
     */
    data class OpenLoginScreenToViewNotifications(val notificationID: Int?) : NotificationRouter()
    data class ViewNotificationFailure(val failure: Failure?) : NotificationRouter()
}
