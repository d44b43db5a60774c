/*
 * Routes a parcel value Failure to handleMapParcelValueFailure on the view model given to the
 * constructor.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class UserWantsToViewParcelValuesFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleMapParcelValueFailure(p1)
    }
}
