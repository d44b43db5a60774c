/*
 * Use case that fetches a property's tax history for the given TaxHistoryParams and returns either
 * a Failure or a TaxHistoryResponse.
 */
package com.ixmemex.android.base.feature.taxhistory.domain

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryParams
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRepository
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FetchTaxHistoryDetails(private val taxHistoryRepository: TaxHistoryRepository) :
    BaseInteractor<TaxHistoryResponse, FetchTaxHistoryDetails.Params>() {

    /**
     * No mapping or validation happens here: the repository's Either, success or Failure, is
     * returned unchanged.
     */
    override suspend fun run(params: Params): Either<Failure, TaxHistoryResponse> =
        taxHistoryRepository.getTaxHistoryDetails(params.taxHistoryParams)

    data class Params(val taxHistoryParams: TaxHistoryParams)
}
