/*
 * Builds the notification list view model from four notification use cases and local user profile
 * data, for Android's ViewModelProvider.
 */
package com.ixmemex.android.notifications.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.notifications.domain.FetchNotifications
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead
import javax.inject.Inject

class NotificationListViewModelFactory @Inject constructor(
    private val fetchNotifications: FetchNotifications,
    private val markSingleNotificationRead: MarkSingleNotificationRead,
    private val markAllNotificationRead: MarkAllNotificationRead,
    private val getSingleNotificationInfo: GetSingleNotificationInfo,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so each call returns a new NotificationListViewModel over the
     * same injected dependencies. Callers must ask only for that class, or the unchecked cast
     * fails at the point where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationListViewModel(
            fetchNotifications,
            markSingleNotificationRead,
            markAllNotificationRead,
            getSingleNotificationInfo,
            userProfileLocalData
        ) as T
}
