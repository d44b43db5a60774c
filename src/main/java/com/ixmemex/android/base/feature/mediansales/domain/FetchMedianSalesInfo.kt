/*
 * Wraps the median sales repository call as a BaseInteractor. run unwraps Params and returns the
 * repository's Either of Failure or MedianSalesResponse unchanged, with no mapping of its own.
 */
package com.ixmemex.android.base.feature.mediansales.domain

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesParams
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesRepository
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FetchMedianSalesInfo(
        private val medianSalesRepository: MedianSalesRepository
) : BaseInteractor<MedianSalesResponse, FetchMedianSalesInfo.Params>() {

    override suspend fun run(params: Params): Either<Failure, MedianSalesResponse> =
            medianSalesRepository.getMedianSales(params.medianSalesParams)

    /**
     * Params holds one MedianSalesParams, so the interactor's generic parameter type stays a
     * single class.
     */
    data class Params(val medianSalesParams: MedianSalesParams)
}
