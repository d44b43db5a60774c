package com.ixmemex.android.saved.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import javax.inject.Inject

/**
 * Supplies the injected UserProfileLocalData that SavedViewModel takes in its constructor.
 */
class SavedViewModelFactory @Inject constructor(
    private val userProfileLocalData: UserProfileLocalData
) : ViewModelProvider.Factory {

    // Always builds SavedViewModel whatever modelClass asks for; the unchecked cast only holds
    // when that class is requested.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavedViewModel(userProfileLocalData) as T
    }
}
