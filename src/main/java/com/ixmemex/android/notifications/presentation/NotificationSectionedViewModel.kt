/*
 * Fetches the listings behind a notification and loads them as cards into the adapter that asked
 * for them. Both fetch methods send a key string and that adapter to FetchMultipleListings, and
 * the result is routed to a failure or a success handler. On success the handler rebuilds the
 * shared listingsHashMap, wrapping each listing in a ListingCardViewModel keyed by listingKey. It
 * then fills the adapter returned as the request id, so each response replaces the cards from the
 * last one.
 */
package com.ixmemex.android.notifications.presentation

import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.feature.listing.Listing
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure

class NotificationSectionedViewModel constructor(
    private val notificationsItem: NotificationsItem?,
    private val fetchMultipleListings: FetchMultipleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {
    /**
     * Replaced on every success rather than cleared; LinkedHashMap keeps response order, and a
     * repeated listingKey keeps its first slot but holds the later card.
     */
    private var listingsHashMap = LinkedHashMap<String, ListingCardViewModel>()

    fun userWantsToFetchMultipleListings(
        listingCardsAdapter: ListingCardsAdapter,
        position: Int
    ) {
        // Needs notificationsItem, its listingsChanges and that entry's listingIds to be non-null
        // and position to be in range; an empty id list sends no request.
        if (notificationsItem!!.listingsChanges!![position].listingIds!!.isNotEmpty()) {
            fetchMultipleListings.execute(
                {
                    it.either(this::handleFetchListingsFailure, this::handleFetchListingsSuccess)
                },
                FetchMultipleListings.Params(
                    notificationsItem.listingsChanges!![position].listingIdsByString,
                    listingCardsAdapter
                )
            )
        }
    }

    fun userWantsToFetchSingleListings(
        listingCardsAdapter: ListingCardsAdapter,
        listingIDs: Map<String, List<String>>
    ) {
        // Only the first key is sent and the list values are never read, so for {"a": [...], "b":
        // [...]} in that iteration order the fetch uses "a".
        if (listingIDs.keys.isNotEmpty()) {
            val elementsArray = listingIDs.keys
            fetchMultipleListings.execute(
                {
                    it.either(this::handleFetchListingsFailure, this::handleFetchListingsSuccess)
                },
                FetchMultipleListings.Params(
                    elementsArray.elementAt(0),
                    listingCardsAdapter
                )
            )
        }
    }

    /**
     * Null results or null listings leave the rebuilt map empty, and null listings inside the list
     * are skipped.
     */
    private fun handleFetchListingsSuccess(results: BaseResponse<ListingsSearchResult>?) {
        listingsHashMap = LinkedHashMap()
        results?.responseData?.listings?.forEach { listing: Listing? ->
            listing?.let {
                listingsHashMap.put( it.listingKey,
                    ListingCardViewModel(it,saveListing,unsaveListing,userProfileLocalData)
                )
            }
        }
        // The adapter that asked for the listings comes back as the request id
        (results?.requestId as ListingCardsAdapter)?.apply {
            // Passes every card, with start 0 and the card count as the other two arguments, then
            // redraws the whole list.
            loadItems(listingsHashMap.values.toMutableList(), 0, listingsHashMap.values.size )
            notifyDataSetChanged()
        }
    }
    /**
     * A failure leaves the map and the adapter as they were.
     */
    private fun handleFetchListingsFailure(failure: Failure) {

    }
}
