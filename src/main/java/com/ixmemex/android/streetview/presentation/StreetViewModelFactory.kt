package com.ixmemex.android.streetview.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.streetview.di.STREET_VIEW_DETAILS
import javax.inject.Inject
import javax.inject.Named

/**
 * Builds the street view screen's view model from the details bound under STREET_VIEW_DETAILS.
 */
class StreetViewModelFactory @Inject constructor(
    @Named(STREET_VIEW_DETAILS) private val streetViewDetails: StreetViewDetails
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StreetViewModel(streetViewDetails) as T
    }
}
