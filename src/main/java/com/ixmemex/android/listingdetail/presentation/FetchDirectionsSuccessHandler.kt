/*
 * The success branch for directions, used by CommuteTimeDirectionsHandler, which passes the whole
 * BaseResponse<DirectionResponse> unchanged to handleFetchDirectionsSuccess on the view model.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.commute.data.DirectionResponse
import com.ixmemex.android.base.util.data.BaseResponse

class FetchDirectionsSuccessHandler(private val viewModel: ListingDetailViewModel): (BaseResponse<DirectionResponse>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<DirectionResponse>) {
        viewModel.handleFetchDirectionsSuccess(baseResponse)
    }
}
