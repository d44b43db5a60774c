/*
 * Domain interactor that fetches commute directions by passing the caller's query map and request
 * id to ViewCommuteRepository. run is the suspend override required by BaseInteractor and returns
 * the repository's Either unchanged, so the caller sees a no-network or HTTP failure as a Failure
 * value.
 */
package com.ixmemex.android.base.feature.commute.domain

import com.ixmemex.android.base.feature.commute.data.DirectionResponse
import com.ixmemex.android.base.feature.commute.data.ViewCommuteRepository
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FetchDirections constructor(private val viewCommuteRepository: ViewCommuteRepository) : BaseInteractor<BaseResponse<DirectionResponse>, FetchDirections.Params>() {

    override suspend fun run(params: Params): Either<Failure, BaseResponse<DirectionResponse>> {

        return viewCommuteRepository.getDirections(params.directionMap, params.requestId)
    }

    /**
     * Holds the query parameters for the request and the id that travels with it.
     */
    data class Params(val directionMap: Map<String, String>, val requestId:String)


}
