package com.ixmemex.android.home.search.presentation.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import javax.inject.Inject

/**
 * Builds the FilterViewModel of the filter screen over the user's stored preferences.
 */
class FilterViewModelFactory @Inject constructor(
    private val userPreferences: UserPreferences
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FilterViewModel(userPreferences) as T
}
