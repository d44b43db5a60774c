/*
 * Wraps the view model's nearby schools success handler as a Function1 callback; a null response
 * is passed on unchanged rather than filtered here.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsResponse

internal class NearbySchoolsSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<NearbySchoolsResponse?, Unit> {
    override fun invoke(p1: NearbySchoolsResponse?) {
        viewModel.handleNearbySchoolsSuccess(p1)
    }
}
