/*
 * Fetches area statistics by handing the wrapped AreaStatisticsParams to the repository and
 * returning its Either result.
 */
package com.ixmemex.android.base.feature.areastatistics.domain

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsParams
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsRepository
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FetchAreaStatistics(private val areaStatisticsRepository: AreaStatisticsRepository) :
    BaseInteractor<AreaStatisticsResponse, FetchAreaStatistics.Params>() {

    /**
     * Adds no mapping or error handling; whatever the repository returns, success or Failure, is
     * passed back unchanged.
     */
    override suspend fun run(params: Params): Either<Failure, AreaStatisticsResponse> =
        areaStatisticsRepository.getAreaStatisticsDetails(params.areaStatisticsParams)

    data class Params(val areaStatisticsParams: AreaStatisticsParams)
}
