/*
 * Sends a listings Failure to handleFetchListingsFailure, so every scroll callback reports errors
 * through that one handler.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class ListScrolledFourthListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
