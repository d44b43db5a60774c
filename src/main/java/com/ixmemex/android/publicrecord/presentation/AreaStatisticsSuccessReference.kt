/*
 * Wraps the view model's area statistics success handler as a Function1 callback; a null response
 * is passed on unchanged rather than filtered here.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse

internal class AreaStatisticsSuccessReference(
    private val viewModel: PublicRecordViewModel
) : Function1<AreaStatisticsResponse?, Unit> {
    override fun invoke(p1: AreaStatisticsResponse?) {
        viewModel.handleAreaStatisticsSuccess(p1)
    }
}
