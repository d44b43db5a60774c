/*
 * Routes a Failure from the registration update to handleFcmRegistrationFailure on the view model
 * it holds.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.error.Failure

class UpdateFcmInstanceRegistrationFailure(private val viewModel: SearchViewModel) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleFcmRegistrationFailure(p1)
    }
}
