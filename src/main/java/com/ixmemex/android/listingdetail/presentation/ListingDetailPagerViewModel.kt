/*
 * Keeps a most-recent-first list of listing keys in user preferences, working on a mutable copy
 * and writing the whole list back.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.userpreferences.UserPreferences

class ListingDetailPagerViewModel(
    private val userPreferences: UserPreferences
) : ViewModel() {
    fun updateMostRecentListingKey(listingKey: String) {
        val mostRecentListingKeys = userPreferences.mostRecentListingKey.toMutableList()
        // Keep at most 20 recent listing keys
        if (mostRecentListingKeys.size >= 20 && !mostRecentListingKeys.contains(listingKey)) {
            mostRecentListingKeys.removeAt(mostRecentListingKeys.size - 1)
        }
        // An existing key moves to the front instead, so the size is unchanged and no duplicate
        // appears.
        if (mostRecentListingKeys.contains(listingKey)) {
            mostRecentListingKeys.removeAt(mostRecentListingKeys.indexOf(listingKey))
            mostRecentListingKeys.add(0, listingKey)
        } else {
            mostRecentListingKeys.add(0, listingKey)
        }
        userPreferences.mostRecentListingKey = mostRecentListingKeys
    }
}
