/*
 * Wraps a comparable-homes repository lookup as an interactor: run takes the request out of Params
 * and returns the repository's Either unchanged, so a Failure passes straight through to the
 * caller.
 */
package com.ixmemex.android.base.feature.comparablehomes.domain

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesParams
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesRepository
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetComparableHomes(private val comparableHomesRepository: ComparableHomesRepository) :
    BaseInteractor<ComparableHomesResponse, GetComparableHomes.Params>() {

    override suspend fun run(params: Params): Either<Failure, ComparableHomesResponse> =
        comparableHomesRepository.getComparableHomes(params.comparableHomesParams)

    /**
     * Holds exactly one ComparableHomesParams; run forwards only that field to the repository.
     */
    data class Params(
        val comparableHomesParams: ComparableHomesParams
    )
}
