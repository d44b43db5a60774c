/*
 * Wraps the view model's nearby schools failure handler as a Function1, so it can be passed as a
 * callback.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.util.error.Failure

internal class NearbySchoolsFailureReference(
    private val viewModel: PublicRecordViewModel
) : Function1<Failure, Unit> {
    override fun invoke(p1: Failure) {
        viewModel.handleNearbySchoolsFailure(p1)
    }
}
