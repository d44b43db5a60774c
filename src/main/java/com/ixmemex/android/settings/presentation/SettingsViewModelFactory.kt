/*
 * A ViewModelProvider factory that Dagger builds with the handler, preferences and profile
 * storage, and that passes them to each new SettingsViewModel.
 */
package com.ixmemex.android.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import javax.inject.Inject

class SettingsViewModelFactory @Inject constructor(
    private val handler: Handler,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData
): ViewModelProvider.Factory {

    /**
     * modelClass is never checked. Every call builds a new SettingsViewModel, which is why the
     * unchecked cast is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingsViewModel(handler, userPreferences, userProfileLocalData) as T
}
