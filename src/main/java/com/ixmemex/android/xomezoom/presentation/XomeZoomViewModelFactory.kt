package com.ixmemex.android.xomezoom.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings
import javax.inject.Inject

class XomeZoomViewModelFactory @Inject constructor(
    private val getNearbyPropertiesAndListings: GetNearbyPropertiesAndListings
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return XomeZoomViewModel(getNearbyPropertiesAndListings) as T
    }
}
