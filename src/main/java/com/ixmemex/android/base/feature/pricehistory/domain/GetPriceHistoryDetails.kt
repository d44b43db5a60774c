/*
 * Fetches price history for one request: run unwraps the PriceHistoryParams held in Params and
 * hands them to PriceHistoryRepository.getPriceHistoryinfo.
 */
package com.ixmemex.android.base.feature.pricehistory.domain

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryParams
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryRepository
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryResponse
import com.ixmemex.android.base.util.domain.BaseInteractor

class GetPriceHistoryDetails(private val priceHistoryRepository: PriceHistoryRepository) :
    BaseInteractor<PriceHistoryResponse, GetPriceHistoryDetails.Params>() {

    /**
     * The repository result is returned unchanged as this interactor's PriceHistoryResponse.
     */
    override suspend fun run(params: Params) =
        priceHistoryRepository.getPriceHistoryinfo(params.proceHistoryParams)

    data class Params(val proceHistoryParams: PriceHistoryParams)
}
