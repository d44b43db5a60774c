/*
 * Passes a nullable Bitmap straight to handleMapLayersBoundarySuccess; a null bitmap is forwarded
 * without any check.
 */
package com.ixmemex.android.home.search.presentation

import android.graphics.Bitmap

class UserWantsToViewMapBoundaryLayerSuccess(private val viewModel: SearchViewModel) : Function1<Bitmap?, Unit> {
    override fun invoke(p1: Bitmap?) {
        viewModel.handleMapLayersBoundarySuccess(p1)
    }
}
