/*
 * Builds NotificationSectionedViewModel for the ViewModelProvider from dependencies injected
 * through javax.inject. The notification item comes from the binding named "NOTIFICATION_ITEM" and
 * may be null.
 */
package com.ixmemex.android.notifications.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import javax.inject.Inject
import javax.inject.Named

class NotificationSectionedViewModelFactory @Inject constructor(
    @Named("NOTIFICATION_ITEM") private val notificationsItem: NotificationsItem?,
    private val fetchMultipleListings: FetchMultipleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
):ViewModelProvider.Factory{
    /**
     * modelClass is not read: each call makes a new NotificationSectionedViewModel with the same
     * injected dependencies and casts it to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationSectionedViewModel(
            notificationsItem,
            fetchMultipleListings,
            saveListing,
            unsaveListing,
            userProfileLocalData
        ) as T
}
