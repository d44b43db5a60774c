/*
 * Wraps the view model as a Function1 so that a listings Failure is passed unchanged to
 * handleFetchListingsFailure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class InitiateSearchListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
