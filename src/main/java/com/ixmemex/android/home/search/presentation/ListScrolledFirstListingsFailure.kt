/*
 * Routes a Failure to handleFetchListingsFailure, the same handler that the initial search and the
 * other scroll callbacks use.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class ListScrolledFirstListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
