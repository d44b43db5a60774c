/*
 * Wraps the view model as a Function1 so that a map cluster Failure is routed to
 * handleGetMapClustersFailure.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class InitiateSearchMapClustersFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleGetMapClustersFailure(p1)
    }
}
