/*
 * Runs a rental AVM lookup as an interactor: run unwraps Params and hands its RentalAvmParams to
 * the repository, returning that call's result unchanged.
 */
package com.ixmemex.android.base.feature.rentalavm.domain

import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmParams
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmRepository
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmResponse
import com.ixmemex.android.base.util.domain.BaseInteractor

/**
 * Fetches the rental AVM estimate from the rental AVM repository
 */
class FetchRentalAvm(private val rentalAvmRepository: RentalAvmRepository) : BaseInteractor<RentalAvmResponse, FetchRentalAvm.Params>() {

    override suspend fun run(params: Params) = rentalAvmRepository.getRentalAvmDetails(params.rentalAvmParams)

    /**
     * Single-field wrapper that fills the interactor's params type argument.
     */
    data class Params(
        val rentalAvmParams: RentalAvmParams
    )
}
