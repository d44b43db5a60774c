package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import javax.inject.Inject

class ListingDetailPagerViewModelFactory @Inject constructor(
    private val userPreferences: UserPreferences
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ListingDetailPagerViewModel(userPreferences) as T
    }
}
