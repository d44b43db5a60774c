package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.publicrecord.data.PublicRecord

/**
 * Handler for the Public Record details service was returned with a successful run
 * and [PublicRecord] data.
 *
 * Linked to [PublicRecordViewModel.handlePublicRecordDetailSuccess]
 */
internal class PublicRecordDetailSuccessHandler(private val viewModel: PublicRecordViewModel):
    Function1<PublicRecord?, Unit> {

    /**
     * A null record still arrives here as success and is forwarded unchanged for the view model to
     * handle.
     */
    override fun invoke(p1: PublicRecord?) {
        viewModel.handlePublicRecordDetailSuccess(p1)
    }
}
