/*
 * Lists notification sections as cards, each holding its own horizontal ListingCardsAdapter whose
 * listings NotificationSectionedViewModel fetches when the card is bound. loadItems picks one of
 * two modes. When the item's multipleChangesNotificationType map has exactly one entry, a single
 * card is built from that map; otherwise each element of the listing-change list becomes a row.
 * Elements that are not ListingsChanges get the load-more layout. Taps inside cards go through
 * AppNavigator, opening listing details or login for a result.
 */
package com.ixmemex.android.notifications.view.sectionnotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixmemex.android.base.fcmservice.data.ListingsChanges
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.notifications.R
import com.ixmemex.android.notifications.presentation.NotificationSectionedViewModel

class NotificationSectionedAdapter(
    private val fragment: Fragment,
    private val appNavigator: AppNavigator,
    private val lifecycleOwner: LifecycleOwner,
    private val openListingDetailWithResult: (ArrayList<String>, listingId: Int) -> Unit,
    private val invokingFragment: String,
    private val notificationSectionedViewModel: NotificationSectionedViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ARG_NOTIFICATIONS_INFO = "ARG_NOTIFICATIONS_INFO"
        private const val NOTIFICATIONS_CARD_TYPE = 1
        private const val LOAD_MORE_TYPE = 2
        /**
         * These request codes go with the listing-detail and login navigations so the two results
         * can be told apart.
         */
        private const val LISTING_DETAIL_VIEW = 21
        private const val LOGIN_TO_SAVE_REQUEST_CODE = 20
        const val VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG = "VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG"
    }

    private lateinit var context: Context

    /**
     * Typed Any so entries that are not ListingsChanges can sit in the list; those entries render
     * as load-more rows.
     */
    private var listingChangesViewModels = mutableListOf<Any>()
    private var multipleChangesNotificationTypeModels: Map<String, List<String>> = mapOf()



    /**
     * A map with exactly one entry selects single-card mode and leaves the list untouched. Any
     * other size replaces the list with listingsChanges, which must be non-null or the !! throws.
     * Nothing is notified here.
     */
    fun loadItems(newItems: NotificationsItem) {
        if(newItems.multipleChangesNotificationType.size==1){
            multipleChangesNotificationTypeModels = newItems.multipleChangesNotificationType
        }else
        listingChangesViewModels = newItems.listingsChanges!!.toMutableList()
    }

    /**
     * Appends to the end of the list. The new entries show only in list mode, because getItemCount
     * ignores the list while the map has one entry.
     */
    fun updateItems(updateNewItems: List<Any>) {
        this.listingChangesViewModels.addAll(updateNewItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Any other view type, including the -1 from getItemViewType, gets the load-more layout.
        return when (viewType) {
            NOTIFICATIONS_CARD_TYPE -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_notifications_sections_header, parent, false)
                NotificationCardViewHolder(view)
            }

            else -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.notifications_load_more, parent, false)
                LoadMoreViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // In single-card mode the count is fixed at 1, whatever the list holds.
        return if(multipleChangesNotificationTypeModels.size==1){
            (multipleChangesNotificationTypeModels.size)
        }else
            listingChangesViewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        // The empty-list check lets single-card mode answer without indexing the list. If the list
        // is non-empty, its element at this position decides the type even in that mode.
        return if (listingChangesViewModels.size == 0 && multipleChangesNotificationTypeModels.size == 1) {
            NOTIFICATIONS_CARD_TYPE
        } else if (listingChangesViewModels[position] is ListingsChanges) {
            NOTIFICATIONS_CARD_TYPE
        } else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == NOTIFICATIONS_CARD_TYPE) {
            val notificationCardViewHolder = holder as NotificationCardViewHolder
            if (multipleChangesNotificationTypeModels.size == 1) {
                val data = multipleChangesNotificationTypeModels
                notificationCardViewHolder.txtSectionHeader.text =
                    data.values.joinToString().replace("[", "").replace("]", "")
                // A new nested adapter is built on every bind, so a recycled card gets fresh
                // listings instead of those from its earlier row. Inside the lambda, position is
                // the index in the nested list and shadows the row position.
                val adapter =  ListingCardsAdapter(
                    fragment,
                    { savedListingKeyList, position ->
                        appNavigator.goToListingDetailPageForResult(
                            fragment,
                            savedListingKeyList,
                            position,
                            LISTING_DETAIL_VIEW
                        )
                    },
                    { listingKey ->
                        appNavigator.goToLoginForResult(
                            fragment,
                            LOGIN_TO_SAVE_REQUEST_CODE,
                            listingKey
                        )
                    },
                    VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG
                )
                notificationCardViewHolder.recyclerviewSectionedListing.adapter = adapter
                notificationCardViewHolder.recyclerviewSectionedListing.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                // The view model receives the adapter itself along with the whole one-entry map.
                notificationSectionedViewModel.userWantsToFetchSingleListings(adapter, data)
            } else {
                // The cast holds because getItemViewType returns the card type here only for a
                // ListingsChanges element.
                val data = listingChangesViewModels[position] as ListingsChanges
                notificationCardViewHolder.txtSectionHeader.text =
                    data.listingType.name

                val adapter =  ListingCardsAdapter(
                    fragment,
                    { savedListingKeyList, position ->
                        appNavigator.goToListingDetailPageForResult(
                            fragment,
                            savedListingKeyList,
                            position,
                            LISTING_DETAIL_VIEW
                        )
                    },
                    { listingKey ->
                        appNavigator.goToLoginForResult(
                            fragment,
                            LOGIN_TO_SAVE_REQUEST_CODE,
                            listingKey
                        )
                    },
                    VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG
                )
                notificationCardViewHolder.recyclerviewSectionedListing.adapter = adapter
                notificationCardViewHolder.recyclerviewSectionedListing.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                // Only the row position is passed; the ListingsChanges object itself is not handed
                // over.
                notificationSectionedViewModel.userWantsToFetchMultipleListings(adapter, position)
            }
        }
    }

    class NotificationCardViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val txtSectionHeader: TextView = item.findViewById(R.id.txt_section_header)
        val recyclerviewSectionedListing: RecyclerView = item.findViewById(R.id.recyclerview_sectioned_listing)
    }

    /**
     * Holds no views, and onBindViewHolder leaves it exactly as inflated.
     */
    class LoadMoreViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
