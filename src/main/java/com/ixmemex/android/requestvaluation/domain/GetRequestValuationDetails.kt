/*
 * Use case that forwards its Params to RequestValuationRepository.execute from BaseInteractor's
 * suspend run. It returns None on success or a Failure.
 */
package com.ixmemex.android.requestvaluation.domain

import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.requestvaluation.data.RequestValuationRepository

internal class GetRequestValuationDetails(private val requestValuationRepository: RequestValuationRepository) : BaseInteractor<None, GetRequestValuationDetails.Params>() {

    /**
     * The three property fields are all Strings, so only their position keeps them matched to the
     * repository parameters; the compiler cannot catch a swap.
     */
    override suspend fun run(params: Params): Either<Failure, None> = requestValuationRepository.execute(
        params.userContactDetails,
        params.propertyId,
        params.propertyAppraisalValue,
        params.propertyAddress
    )

    internal data class Params(val userContactDetails: UserContactDetails, val propertyId: String, val propertyAppraisalValue: String, val propertyAddress: String)
}
