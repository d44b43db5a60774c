/*
 * Creates ExpandedMapViewModel from Dagger-injected dependencies, so the view model can take
 * constructor arguments, including the scoped ExpandedMapInfo.
 */
package com.ixmemex.android.expandedmap.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.util.themes.ThemeHelper
import javax.inject.Inject

class ExpandedMapViewModelFactory @Inject constructor(
    private val expandedMapInfo: ExpandedMapInfo,
    private val getMapLayer: GetMapLayer,
    private val fetchMapParcelValues: FetchMapParcelValues,
    private val themeHelper: ThemeHelper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExpandedMapViewModel(
            expandedMapInfo,
            getMapLayer,
            fetchMapParcelValues,
            themeHelper
        ) as T
    }
}
