/*
 * Interactor that sends a listing information request. Callers pack the form answers into Params,
 * and run passes each field to the repository's execute. The repository's Either of Failure or
 * None is returned as is.
 */
package com.ixmemex.android.requestinfo.domain

import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.requestinfo.BuyTimeline
import com.ixmemex.android.requestinfo.FinancingPlan
import com.ixmemex.android.requestinfo.data.RequestInfoRepository

class RequestListingInfo(private val requestInfoRepository: RequestInfoRepository) : BaseInteractor<None, RequestListingInfo.Params>() {

    /**
     * Arguments are passed by position, so any change to the order of Params or of execute's
     * parameters must be matched here.
     */
    override suspend fun run(params: Params): Either<Failure, None> =
            requestInfoRepository.execute(params.listingKey,
                    params.isWorkingWithAgent,
                    params.financingPlan,
                    params.buyTimeline,
                    params.hasOptedForVisit,
                    params.message,
                    params.userContactDetails)

    /**
     * buyTimeline is the only nullable field, so every other answer must be known before Params
     * can be built.
     */
    data class Params (val listingKey: String,
                       val isWorkingWithAgent: Boolean,
                       val financingPlan: FinancingPlan,
                       val buyTimeline: BuyTimeline?,
                       val hasOptedForVisit: Boolean,
                       val message: String,
                       val userContactDetails: UserContactDetails)
}
