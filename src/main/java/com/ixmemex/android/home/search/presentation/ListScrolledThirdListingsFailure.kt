/*
 * Sends a listings Failure to handleFetchListingsFailure on the view model it was built with, as
 * the other scroll callbacks do.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class ListScrolledThirdListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
