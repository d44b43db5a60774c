/*
 * Exposes the months-of-supply fetch as an interactor. Run unwraps the zip parameters from Params
 * and delegates straight to the repository, returning its Either unchanged. The connectivity check
 * and the mapping of HTTP errors to failures both happen inside the repository, not here.
 */
package com.ixmemex.android.base.feature.monthsofsupply.domain

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyParams
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyRepository
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetMonthsOfSupply(private val monthsOfSupplyRepository: MonthsOfSupplyRepository) :
    BaseInteractor<MonthsOfSupplyResponse, GetMonthsOfSupply.Params>() {

    override suspend fun run(params: Params): Either<Failure, MonthsOfSupplyResponse> {
        return monthsOfSupplyRepository.getMonthsOfSupply(params.monthsOfSupplyParams)
    }

    data class Params(val monthsOfSupplyParams: MonthsOfSupplyParams)
}
