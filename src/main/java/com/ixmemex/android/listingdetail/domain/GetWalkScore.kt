/*
 * Looks up the walk score for a coordinate through the walk score repository, as a BaseInteractor
 * taking a LocationCoordinate in Params.
 */
package com.ixmemex.android.listingdetail.domain

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.listingdetail.WalkScore
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreRepository

class GetWalkScore(private val walkScoreRepository: WalkScoreRepository) :
    BaseInteractor<WalkScore, GetWalkScore.Params>() {

    /**
     * The coordinate is forwarded as is, and the repository's result, success or Failure, is
     * returned directly.
     */
    override suspend fun run(params: Params): Either<Failure, WalkScore> =
        walkScoreRepository.getWalkScore(params.location)

    data class Params(val location: LocationCoordinate)
}
