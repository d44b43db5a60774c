/*
 * Builds the full-screen listing image view model from values supplied by constructor injection.
 * Each of the eight injected values is passed straight through in the same order, so the factory
 * holds no logic of its own.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.listingdetail.ShareUrlContent

import javax.inject.Inject
import javax.inject.Named

class ListingImageFullScreenViewModelFactory @Inject constructor(
    @Named("LDP_LISTING_KEY") private val listingKey: String,
    private val displayImageUrls: List<String>,
    private val currentIndex: Int?,
    private val shareUrlContent: ShareUrlContent?,
    @Named("LDP_SAVED_LISTING_KEY") private val savedListingKey: String?,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a ListingImageFullScreenViewModel through an unchecked
     * cast, so callers must only request that class from this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ListingImageFullScreenViewModel(
            listingKey, displayImageUrls, currentIndex, shareUrlContent,
            savedListingKey, saveListing, unsaveListing, userProfileLocalData
        ) as T
    }
}
