/*
 * Requests rental information through the rental info repository as a BaseInteractor, with Params
 * holding the RentalInfoParams request.
 */
package com.ixmemex.android.listingdetail.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoParams
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoRepository
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoResponse

class GetRentalInfo(private val rentalInfoRepository: RentalInfoRepository) :
    BaseInteractor<RentalInfoResponse, GetRentalInfo.Params>() {

    /**
     * Suspends while the repository works and returns its Either unchanged, and no Failure is
     * caught or translated here.
     */
    override suspend fun run(params: Params): Either<Failure, RentalInfoResponse> =
        rentalInfoRepository.getRentalInfo(params.rentalInfoParams)

    data class Params(val rentalInfoParams: RentalInfoParams)
}
