/*
 * Replaces a null result with None before calling handleFcmRegistrationSuccess, so that handler
 * never receives null.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.util.None

class UpdateFcmInstanceRegistrationSuccess(private val viewModel: SearchViewModel) : Function1<None?, Unit> {
    override fun invoke(p1: None?) {
        viewModel.handleFcmRegistrationSuccess(p1 ?: None)
    }
}
