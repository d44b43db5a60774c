/*
 * Shows a scrolling list of notification cards, with any entry that is not a `NotificationsItem`
 * drawn as a load-more row. Every row is read from one mutable list of `Any`, whose index is the
 * adapter position. Card taps go to `NotificationListViewModel`, which emits a
 * `NotificationAdapterRouter` value; the observer set up in `init` turns that value into one of
 * the two navigation callbacks. None of the list methods notify the `RecyclerView`, so the caller
 * has to call a notify method afterwards for changes to appear.
 */
package com.ixmemex.android.notifications.view.viewnotification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.view.extension.loadCustomSizeImage
import com.ixmemex.android.notifications.R
import com.ixmemex.android.notifications.presentation.NotificationAdapterRouter
import com.ixmemex.android.notifications.presentation.NotificationListViewModel

internal class NotificationViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val openListingDetailWithResult: (ArrayList<String>, Int) -> Unit,
    private val openNotificationSections: (NotificationsItem) -> Unit,
    private val invokingFragment: String,
    private val notificationListViewModel: NotificationListViewModel,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list of `NotificationsItem` entries and load-more markers; `getItemViewType` tells
     * them apart by type alone.
     */
    private var notificationItemViewModels: MutableList<Any> = ArrayList()
    /**
     * Set from the parent in `onCreateViewHolder`; the card click listeners later use it for the
     * application object and string resources.
     */
    private var context: Context? = null

    init {
        // The observer stays active only while `lifecycleOwner` is, and it ignores null or
        // unmatched router values.
        notificationListViewModel.notificationAdapterRouter.observe(lifecycleOwner) {
            when (it) {
                null -> {
                }
                is NotificationAdapterRouter.OpenListingDetailPage -> {
                    openListingDetailWithResult(it.listingKey, it.index)
                }
                is NotificationAdapterRouter.OpenNotificationsSectionPage -> {
                    openNotificationSections(it.notificationsItem)
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the caller's list instance itself, so `updateItems` and the removals that follow
     * change that same list.
     */
    fun loadItems(newItems: MutableList<Any>) {
        notificationItemViewModels = newItems
    }

    /**
     * Appends a page after the current entries, including any load-more row still at the end, so
     * that row is removed first with `removeLoadmoreItems`.
     */
    fun updateItems(updateNewItems: MutableList<Any>) {
        notificationItemViewModels.addAll(updateNewItems)
    }

    /**
     * Drops the last entry whatever its type, so the load-more row must be last; on an empty list
     * the index is -1 and `removeAt` throws.
     */
    fun removeLoadmoreItems() {
        notificationItemViewModels.removeAt(this.itemCount - 1)
    }

//marks the notification with the given id as read
    fun updateSingleNotificationAsRead(notificationsId: String) {
        // Sets the flag on every entry whose id matches, duplicates included; the unread dot only
        // changes when the row is bound again.
        for (o in notificationItemViewModels) {
            if (o is NotificationsItem) {
                if (o.id == notificationsId) {
                    o.isRead = true
                }
            }
        }
    }

//marks all notifications as read
    fun updateAllNotificationAsRead() {
        for (o in notificationItemViewModels) {
            if (o is NotificationsItem) {
                (o).isRead = true
            }
        }
    }

    /**
     * Cards and load-more rows use separate layouts, picked by the view type from
     * `getItemViewType`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            NOTIFICATIONS_CARD_TYPE -> {
                val layoutItem = R.layout.item_notifications
                val noticeCardViewHolderView = LayoutInflater.from(context!!).inflate(layoutItem, parent, false)
                NotificationCardViewHolder(noticeCardViewHolderView)
            }
            else -> {
                val layoutItem = R.layout.notifications_load_more
                val loadmoreViewholderView = LayoutInflater.from(context!!).inflate(layoutItem, parent, false)
                LoadMoreViewHolder(loadmoreViewholderView)
            }
        }
    }

    override fun getItemCount(): Int {
        return notificationItemViewModels.size
    }

    /**
     * A `NotificationsItem` maps to 1, and any other object maps to 2.
     */
    override fun getItemViewType(position: Int): Int {
        val isNotificationList = notificationItemViewModels[position] is NotificationsItem
        return when {
            isNotificationList -> {
                NOTIFICATIONS_CARD_TYPE
            }
            !isNotificationList -> {
                LOAD_MORE_TYPE
            }
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            NOTIFICATIONS_CARD_TYPE -> {
                holder as NotificationCardViewHolder
                // This cast holds because the view type 1 was assigned only to `NotificationsItem`
                // entries.
                val notificationItem = notificationItemViewModels[position] as NotificationsItem
                holder.txtNotificationTitle.text = notificationItem.title
                holder.txtNotificationBody.text = notificationItem.body
                // The sent time must be non-null here, or `!!` throws while binding.
                val notificationDate =
                    DateUtil.getNotificationFormattedDate(notificationItem.notificationSentDateInSeconds!!)
                holder.notificationHistoryTimestamp.text = notificationDate

                //To hide subtitle if empty
                val subTitle: CharSequence? = notificationItem.subTitle
                // When subTitle is null or empty, the subtitle is hidden.
                if (subTitle != null) {
                    // For example, a subtitle of "" is hidden with GONE, just like a null one, so
                    // it takes up no space.
                    if (subTitle.isNotEmpty()) {
                        holder.txtNotificationSubTitle.text = subTitle
                        holder.txtNotificationSubTitle.visibility = View.VISIBLE
                    } else {
                        holder.txtNotificationSubTitle.visibility = View.GONE
                    }
                } else {
                    holder.txtNotificationSubTitle.visibility = View.GONE
                }

                //Marking notification read and unread
                if (notificationItem.isRead != null) {
                    if (notificationItem.isRead!!)
                        holder.imgNotificationUnread.visibility = View.INVISIBLE
                    else
                        holder.imgNotificationUnread.visibility = View.VISIBLE
                } else {
                    holder.imgNotificationUnread.visibility = View.INVISIBLE
                }

                //Thumbnail image
                val listingImageUrl = notificationItem.listingImageUrl
                if (listingImageUrl != null) {
                    // A URL made only of spaces is treated like a missing one, and the thumbnail
                    // is hidden.
                    if (listingImageUrl.trim().isBlank()) {
                        holder.imgNotificationThumbnails.visibility = View.GONE
                    } else {
                        holder.imgNotificationThumbnails.visibility =
                            View.VISIBLE
                        holder.imgNotificationThumbnails.loadCustomSizeImage(listingImageUrl)
                    }
                } else {
                    holder.imgNotificationThumbnails.visibility = View.GONE
                }

                // The listener captures the item bound at this position, and each rebind replaces
                // it on the card.
                val notificationHistoryCardClickListener = View.OnClickListener {
                    // With no `listingsChanges`, a tap does nothing.
                    if (notificationItem.listingsChanges != null) {
/** When the notification holds a single section with a single listing, the listing detail page is opened directly
 *  using the listing IDs of that section
 */
                        if (notificationItem.listingsChanges!!.size == 1 && notificationItem.listingsChanges!![0].listingIds != null && notificationItem.listingsChanges!![0].listingIds!!.size == 1) {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(
                                context?.resources?.getString(com.ixmemex.android.base.R.string.fa_show_ldp)!!,
                                "Push Notifications"
                            )
                            // For example, one section whose `listingIds` has size 1 opens that
                            // listing's detail page at index 0, skipping the sections page.
                            notificationListViewModel.userWantsToViewListingInDetail(notificationItem.id.toString(), notificationItem.listingsChanges!![0].listingIdsByArrayListString, 0, notificationItem.isRead)
                            return@OnClickListener
                        }

                        // Any other shape, such as two sections or one section with three
                        // listings, goes to the sections page with the whole item.
                        notificationItem.listingDetailsMap
                        (context?.applicationContext as BaseApplication).sendEventToFirebase(
                            context?.resources?.getString(com.ixmemex.android.base.R.string.fa_push_notification_history_selected)!!
                        )
                        notificationListViewModel.userWantsToViewNotificationsSectionDetail(
                            notificationItem.id.toString(),
                            notificationItem,
                            notificationItem.isRead
                        )
                    }
                }

                // Set on each bind, because recycled holders would otherwise keep the listener of
                // an earlier item.
                holder.cardViewItemNotification.setOnClickListener(notificationHistoryCardClickListener)
            }
            // The load-more row has no data to bind.
            LOAD_MORE_TYPE -> {
                holder as LoadMoreViewHolder
            }
        }
    }

    /**
     * Looks up the card's child views once per holder, so rebinding does not search the view tree
     * again.
     */
    class NotificationCardViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val txtNotificationTitle: TextView = item.findViewById(R.id.notification_history_title)
        val txtNotificationSubTitle: TextView = item.findViewById(R.id.notification_history_subtitle)
        val txtNotificationBody: TextView = item.findViewById(R.id.notification_history_body)
        val imgNotificationThumbnails: ImageView = item.findViewById(R.id.img_notification_thumbnail)
        val imgNotificationUnread: View = item.findViewById(R.id.img_notification_unread)
        val cardViewItemNotification: View = item.findViewById(R.id.cardview_item_notification)
        val notificationHistoryTimestamp: TextView = item.findViewById(R.id.notification_history_timestamp)
    }

    /**
     * Holds only the inflated load-more layout.
     */
    class LoadMoreViewHolder(item: View) : RecyclerView.ViewHolder(item)

    companion object {
        /**
         * View type ids returned by `getItemViewType` and matched in `onCreateViewHolder` and
         * `onBindViewHolder`.
         */
        private const val NOTIFICATIONS_CARD_TYPE = 1
        private const val LOAD_MORE_TYPE = 2
    }
}
