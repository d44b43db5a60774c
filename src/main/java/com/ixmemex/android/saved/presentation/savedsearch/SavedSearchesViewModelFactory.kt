/*
 * Builds SavedSearchesViewModel from the four dependencies injected into its constructor and
 * passes them through unchanged.
 */
package com.ixmemex.android.saved.presentation.savedsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches

import javax.inject.Inject

class SavedSearchesViewModelFactory @Inject constructor(
    private val fetchSavedSearches: FetchSavedSearches,
    private val deleteSavedSearch: DeleteSavedSearch,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a new SavedSearchesViewModel; the cast to T is
     * unchecked, so a request for any other ViewModel type is not rejected here but fails later
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SavedSearchesViewModel(
            fetchSavedSearches,
            deleteSavedSearch,
            userPreferences,
            userProfileLocalData
        ) as T
    }
}
