/*
 * Fetches Walk Score data for a listing location and turns it into an Either of Failure or
 * WalkScore. getWalkScore checks connectivity first. It then passes the API call to the inherited
 * request helper and hands the resulting Either to processWalkScoreResponse. That method maps the
 * response status and score fields to a success or a specific failure. No state is kept between
 * calls.
 */
package com.ixmemex.android.listingdetail.data.walkscore

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.listingdetail.WalkScore
import com.ixmemex.android.listingdetail.WalkScoreItem

class WalkScoreRepository(
    private val walkScoreApi: WalkScoreApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun getWalkScore(listingLocation: LocationCoordinate): Either<Failure, WalkScore> = when (internetConnectionHandler.isConnected()) {
        true -> processWalkScoreResponse(
            request(walkScoreApi.getWalkScore(
                listingLocation.latitude.toString(),
                listingLocation.longitude.toString()
            ))
        )
        // When offline, no request is made and the API is never called.
        false -> Either.Error(Failure.NoNetworkConnection)
    }

    private fun processWalkScoreResponse(response: Either<Failure, WalkScoreResponse?>): Either<Failure, WalkScore> {
        // Stays aborted unless one of the callbacks below sets a result
        var processedResponse: Either<Failure, WalkScore> = Either.Error(Failure.Aborted)
        response.either({ processedResponse = Either.Error(it) }, {
            val data = it!!
            processedResponse = when (data.status) {
                WALK_SCORE_RESPONSE_SUCCESS_STATUS -> {
                    // Only the bare walk score number is wrapped with the description here, since
                    // bike and transit already arrive as items.
                    val walkScore = data.walkscore?.let { WalkScoreItem(data.walkscore, data.description, null) }
                    val bikeScore = data.bike
                    val transitScore = data.transit
                    // A success status with no scores at all still counts as not found. For
                    // example, status 1 with only a description set yields WalkScoreNotFound.
                    if (walkScore == null && bikeScore == null && transitScore == null) {
                        Either.Error(WalkScoreFailure.WalkScoreNotFound())
                    } else {
                        Either.Success(WalkScore(walkScore, bikeScore, transitScore))
                    }
                }
                // Status 2 maps to not found, and any status other than 1 or 2 becomes an internal
                // error.
                WALK_SCORE_RESPONSE_NOT_FOUND_STATUS -> Either.Error(WalkScoreFailure.WalkScoreNotFound())
                else -> Either.Error(WalkScoreFailure.WalkScoreInternalError())
            }
        })
        return processedResponse
    }

    companion object {
        /**
         * Values compared against the status field of the response body.
         */
        private const val WALK_SCORE_RESPONSE_SUCCESS_STATUS = 1
        private const val WALK_SCORE_RESPONSE_NOT_FOUND_STATUS = 2
    }
}
