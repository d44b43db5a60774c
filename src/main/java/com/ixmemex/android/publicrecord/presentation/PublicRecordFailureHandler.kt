package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.util.error.Failure

/**
 * Handler for when Public Record service fails.
 *
 * Linked to [PublicRecordViewModel.handlePublicRecordFailure]
 */
internal class PublicRecordFailureHandler(private val viewModel: PublicRecordViewModel):
    Function1<Failure, Unit> {

    /**
     * Forwards each failure unchanged; the view model owns the reaction.
     */
    override fun invoke(p1: Failure) {
        viewModel.handlePublicRecordFailure(p1)
    }
}
