/*
 * Builds MostRecentViewModel instances for ViewModelProvider from dependencies that Dagger injects
 * into this factory's constructor.
 */
package com.ixmemex.android.home.mostrecent.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData

import javax.inject.Inject

/**
 * Holds the same five dependencies that the view model constructor takes and passes them through
 * unchanged.
 */
class MostRecentViewModelFactory @Inject constructor(
    private val fetchMultipleListings: FetchMultipleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted: every call constructs a new MostRecentViewModel, which starts
     * fetching on creation, and the unchecked cast only holds when T is MostRecentViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MostRecentViewModel(
            fetchMultipleListings,
            saveListing,
            unsaveListing,
            userPreferences,
            userProfileLocalData
        ) as T

}
