/*
 * Routes a Failure from a suggestion selection to handleFetchListingsFailure, the same handler the
 * other listings failure callbacks use.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class UserSelectedSearchSuggestionListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
