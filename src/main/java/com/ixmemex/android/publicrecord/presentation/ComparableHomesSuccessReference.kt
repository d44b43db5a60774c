/*
 * Wraps the view model's comparable homes success handler as a Function1 callback; a null response
 * is passed on unchanged rather than filtered here.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesResponse

internal class ComparableHomesSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<ComparableHomesResponse?, Unit> {
    override fun invoke(p1: ComparableHomesResponse?) {
        viewModel.handleComparableHomesSuccess(p1)
    }
}
