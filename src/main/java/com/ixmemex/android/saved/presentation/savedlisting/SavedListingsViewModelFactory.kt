/*
 * Builds SavedListingsViewModel for a ViewModelProvider, handing it the use cases and local
 * profile store that arrive through the injected constructor.
 */
package com.ixmemex.android.saved.presentation.savedlisting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings
import javax.inject.Inject

class SavedListingsViewModelFactory @Inject
constructor(
    private val fetchSavedListings: FetchSavedListings,
    private val fetchListingsFromKeys: FetchListingsFromKeys,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {

    // Returns a SavedListingsViewModel whatever modelClass asks for; the cast to T is unchecked,
    // so this factory gives a correct result only when that class is requested.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavedListingsViewModel(
            fetchSavedListings,
            fetchListingsFromKeys,
            saveListing,
            unsaveListing,
            userProfileLocalData
        ) as T
    }
}
