/*
 * Drops null entries before calling handleMapParcelValueSuccess, while a null list stays null; for
 * example, [a, null, b] becomes [a, b].
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse

class UserWantsToViewParcelValuesSuccess(private val viewModel: SearchViewModel) : Function1<List<MapParcelResponse?>?, Unit> {
    override fun invoke(p1: List<MapParcelResponse?>?) {
        viewModel.handleMapParcelValueSuccess(p1?.filterNotNull())
    }
}
