/*
 * Routes a Failure to handleFetchListingsFailure; the behaviour matches the other scroll failure
 * callbacks and differs only in the class.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class ListScrolledSecondListingsFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFetchListingsFailure(p1)
    }
}
