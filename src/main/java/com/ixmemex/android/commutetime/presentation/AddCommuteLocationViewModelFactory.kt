/*
 * ViewModelProvider.Factory that Dagger builds with injected dependencies and that constructs
 * AddCommuteLocationViewModel. create ignores modelClass and casts unchecked, so it must only be
 * asked for AddCommuteLocationViewModel.
 */
package com.ixmemex.android.commutetime.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.commutetime.domain.FetchLocations
import javax.inject.Inject

class AddCommuteLocationViewModelFactory @Inject constructor(
    private val userPreferences: UserPreferences,
    private val fetchLocations: FetchLocations,
    private val themeHelper: ThemeHelper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddCommuteLocationViewModel(userPreferences, fetchLocations, themeHelper) as T
}
