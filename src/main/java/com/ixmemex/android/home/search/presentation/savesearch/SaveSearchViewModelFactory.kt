/*
 * Builds SaveSearchViewModel with the injected SaveSearch and UserPreferences. create ignores
 * modelClass and returns a new SaveSearchViewModel each time.
 */
package com.ixmemex.android.home.search.presentation.savesearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch
import javax.inject.Inject

class SaveSearchViewModelFactory @Inject constructor(
    private var saveSearch: SaveSearch,
    private var userPreferences: UserPreferences
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked because modelClass is never compared with SaveSearchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        SaveSearchViewModel(saveSearch, userPreferences) as T
}
