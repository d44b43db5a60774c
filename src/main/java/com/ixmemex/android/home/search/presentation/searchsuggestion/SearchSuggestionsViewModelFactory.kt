/*
 * Lets a ViewModelProvider build SearchSuggestionsViewModel, using the UserPreferences and
 * GetSearchSuggestions that it receives by injection.
 */
package com.ixmemex.android.home.search.presentation.searchsuggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions
import javax.inject.Inject

class SearchSuggestionsViewModelFactory @Inject constructor(
        private val userPreferences: UserPreferences,
        private val getSearchSuggestions: GetSearchSuggestions) : ViewModelProvider.Factory {

    /**
     * Returns a SearchSuggestionsViewModel whatever modelClass asks for, so the cast holds only
     * when that type is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchSuggestionsViewModel(
                userPreferences,
                getSearchSuggestions) as T
    }
}
