/*
 * Forwards a Failure from loading the boundary layer to handleMapLayersBoundaryFailure on the view
 * model it holds.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class UserWantsToViewMapBoundaryLayerFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleMapLayersBoundaryFailure(p1)
    }
}
