/*
 * Drives a paged notification list screen. It loads pages through FetchNotifications only while
 * the user is logged in and publishes each load as a LoadableState. One-shot navigation and
 * progress commands go out through two SingleLiveEvent routers. Paging counters live in the
 * companion object, so they are shared by every instance of this view model and are reset in init
 * and in resetNotificationInfo. listScrolled requests the next page as the list nears its end.
 * Opening a notification can mark it read, then routes to a listing page or a section page
 * depending on what comes back.
 */
package com.ixmemex.android.notifications.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.fcmservice.data.NotificationInfoResponse
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.notifications.data.MarkAsReadParam
import com.ixmemex.android.notifications.domain.FetchNotifications
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead

internal class NotificationListViewModel(
    private val fetchNotifications: FetchNotifications,
    private val markSingleNotificationRead: MarkSingleNotificationRead,
    private val markAllNotificationRead: MarkAllNotificationRead,
    private val getSingleNotificationInfo: GetSingleNotificationInfo,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    private val _notificationInfoState = MutableLiveData<LoadableState<NotificationInfoResponse>>()
    val notificationInfoState: LiveData<LoadableState<NotificationInfoResponse>> get() = _notificationInfoState
    val notificationRouter = SingleLiveEvent<NotificationRouter>()
    val notificationAdapterRouter = SingleLiveEvent<NotificationAdapterRouter>()

    private companion object {
        private const val LIMIT_ZERO = 0
        private const val VISIBLE_THRESHOLD = 5
        // Holds the server's totalCount from the latest page, compared against offsetLimit to
        // decide when paging stops.
        private var TOTAL_PAGE_COUNT: Int = 0
        // Running count of items received across all pages since the last reset.
        private var offsetLimit: Int = 0
    }

    init {
        resetLimits()
        // The first load starts from offset 0, which is sent to the server as "1".
        updateNotificationInfo(offsetLimit)
    }

    private fun resetLimits() {
        TOTAL_PAGE_COUNT = 0
        offsetLimit = LIMIT_ZERO
    }

    fun resetNotificationInfo() {
        resetLimits()
        // Publishes an empty response before the refresh so the list is cleared before new data
        // arrives.
        _notificationInfoState.value = LoadableState.LoadSuccess(
            data = NotificationInfoResponse()
        )
        notificationRouter.value = NotificationRouter.RefreshNotificationView
        updateNotificationInfo(offsetLimit)
    }

    /**
     * The parameter shadows the companion field, and the offset sent is one-based. With 0 items
     * loaded it sends "1", and after 20 items it sends "21".
     */
    private fun updateNotificationInfo(offsetLimit: Int) {
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            _notificationInfoState.value = LoadableState.LoadInProgress()
            fetchNotifications.execute(
                {
                    it.either(::handleNotificationListInfoFailure, ::handleNotificationListInfoSuccess)
                },
                FetchNotifications.Params(offset = (offsetLimit + 1).toString())
            )
        } else
            notificationRouter.value = NotificationRouter.UserNotLoggedIn
    }

    private fun handleNotificationListInfoFailure(failure: Failure) {
        _notificationInfoState.value = LoadableState.LoadFailed(failure)
    }

    private fun handleNotificationListInfoSuccess(response: NotificationInfoResponse?) {
        _notificationInfoState.value = LoadableState.LoadSuccess(response!!)
        // Advances the offset by the size of each page, so two pages of 20 items give an
        // offsetLimit of 40.
        response.items?.size?.let {
            offsetLimit += it
        }
        // Each page overwrites the stored total rather than adding to it.
        response.totalCount?.let {
            TOTAL_PAGE_COUNT = it.toInt()
        }
    }

    fun userWantsToMarkAsReadForSingleNotification(notificationId: String) {
        markSingleNotificationRead.execute(
            {
                it.either(::handleMarkSingleNotificationReadFailure, ::handleMarkSingleNotificationReadSuccess)
            },
            MarkSingleNotificationRead.Params(
                notificationId = notificationId,
                markAsReadParam = MarkAsReadParam()
            )
        )
    }

    private fun handleMarkSingleNotificationReadSuccess(response: BaseResponse<None>?) {
        // The id passed to the router comes from the response's requestId, converted with
        // toString.
        notificationRouter.value = NotificationRouter.UpdateNotificationAsReadUsingID((response?.requestId.toString()))
    }

    private fun handleMarkSingleNotificationReadFailure(failure: Failure) {
    }

    fun userWantsToMarkAsReadForAllNotification() {
        // Progress is shown before the call and hidden again on both the success path and the
        // failure path.
        userWantsToShowHideProgress(true, "")
        markAllNotificationRead.execute(
            {
                it.either(::handleMarkAllNotificationReadFailure, ::handleMarkAllNotificationReadSuccess)
            },
            MarkAllNotificationRead.Params()
        )
    }

    private fun handleMarkAllNotificationReadFailure(failure: Failure) {
        userWantsToShowHideProgress(false, "")
    }

    private fun handleMarkAllNotificationReadSuccess(none: None?) {
        userWantsToShowHideProgress(false, "")
        notificationRouter.value = NotificationRouter.UpdateNotificationAsReadForAll
    }

    fun listScrolled(visibleItemCount: Int, lastVisibleItem: Int, totalItemCount: Int) {
        // Triggers near the end of the list. With 8 visible items, a last visible item of 10 and
        // the threshold of 5, the sum is 23, so loading starts when the list holds 23 items or
        // fewer.
        if (visibleItemCount + lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            // Skips the request while a page is still loading, so fast scrolling cannot start
            // duplicate fetches.
            if (_notificationInfoState.value !is LoadableState.LoadInProgress) {
                // Stops once the items received reach the server total, for example 40 loaded out
                // of 40.
                if (offsetLimit >= TOTAL_PAGE_COUNT)
                    return
                else
                    updateNotificationInfo(offsetLimit)
            }
        }
    }

    fun userWantsToViewListingInDetail(
        notificationId: String,
        listingKeys: ArrayList<String>,
        index: Int,
        isRead: Boolean?
    ) {
        // Only unread items are marked. Navigation follows at once without waiting for the
        // mark-as-read result.
        if (!isRead!!)
            userWantsToMarkAsReadForSingleNotification(notificationId)
        notificationAdapterRouter.value = NotificationAdapterRouter.OpenListingDetailPage(listingKeys, index)
    }

    fun userWantsToViewNotificationsSectionDetail(
        notificationId: String,
        notificationsItem: NotificationsItem,
        isRead: Boolean?
    ) {
        if (!isRead!!)
            userWantsToMarkAsReadForSingleNotification(notificationId)
        notificationAdapterRouter.value = NotificationAdapterRouter.OpenNotificationsSectionPage(notificationsItem)
    }

    fun userWantsToViewNotifications(notificationId: Int?) {
        val isLoggedIn = userProfileLocalData.isCurrentlyLoggedIn()
        if (isLoggedIn) {
            userWantsToShowHideProgress(true, "")
            // Mark-as-read and the detail fetch are both started, and neither waits for the other.
            userWantsToMarkAsReadForSingleNotification(notificationId.toString())
            getSingleNotificationInfo.execute(
                {
                    it.either(::handleSingleNotificationInfoFailure, ::handleSingleNotificationInfoSuccess)
                },
                GetSingleNotificationInfo.Params(
                    notificationId = notificationId.toString()
                )
            )
        } else {
            if (!isLoggedIn) {
                notificationRouter.value = NotificationRouter.OpenLoginScreenToViewNotifications(notificationId)
            }
        }
    }

    private fun handleSingleNotificationInfoFailure(failure: Failure) {
        // Routes the failure to the screen and then hides the progress shown in
        // userWantsToViewNotifications.
        notificationRouter.value = NotificationRouter.ViewNotificationFailure(failure)
        userWantsToShowHideProgress(false, "")
    }

    private fun handleSingleNotificationInfoSuccess(response: NotificationsItem?) {
        userWantsToShowHideProgress(false, "")
        // Progress is already hidden, so an empty response simply ends the flow with no
        // navigation.
        response ?: return
        response.listingsChanges?.let {
            // Exactly one change that carries exactly one listing id opens that listing directly.
            // For example, a single change with ids [42] opens listing "42".
            if (it.size == 1 && it[0].listingIds?.isNotEmpty() == true && it[0].listingIds?.size == 1) {
                notificationRouter.value = NotificationRouter.OpenListingDetailPage((it[0].listingIds?.get(0).toString()))
                return
            }
            response.listingDetailsMap
            // Any other shape of changes opens the section page with the whole item. When
            // listingsChanges is null, nothing is routed.
            notificationRouter.value = NotificationRouter.OpenNotificationsSectionPage(response)
        }
    }

    private fun userWantsToShowHideProgress(show: Boolean, progressText: String) {
        notificationRouter.value = NotificationRouter.ShowProgress(show, progressText)
    }

    /**
     * A logged-out user is sent to login with the notification id so the flow can resume. A
     * logged-in user gets a RetryAgain command instead.
     */
    fun userWantsToDoRetryAgain(notificationId: Int?) {
        if (!userProfileLocalData.isCurrentlyLoggedIn())
            notificationRouter.value = NotificationRouter.OpenLoginScreenToViewNotifications(notificationId)
        else
            notificationRouter.value = NotificationRouter.RetryAgain
    }

    fun isUserLoggedIn(): Boolean {
        return userProfileLocalData.isCurrentlyLoggedIn()
    }
}
