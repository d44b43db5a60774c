/*
 * Sealed set of navigation targets: a listing detail page given listing keys and an index, or a
 * section page for one notification item.
 */
package com.ixmemex.android.notifications.presentation

import com.ixmemex.android.base.fcmservice.data.NotificationsItem

sealed class  NotificationAdapterRouter {
    data class OpenListingDetailPage(
        val listingKey: ArrayList<String>,
        val index: Int
    ) : NotificationAdapterRouter()

    data class OpenNotificationsSectionPage(
        val notificationsItem: NotificationsItem,
    ) : NotificationAdapterRouter()

}
