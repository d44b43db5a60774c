/*
 * Fetches the boundaries for one location by passing its identifying fields to the repository and
 * returning the result unchanged.
 */
package com.ixmemex.android.home.search.domain.locationboundary

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesRepository
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary

class GetLocationBoundary constructor(private val locationBoundariesRepository: LocationBoundariesRepository) :
    BaseInteractor<List<LocationBoundary>, GetLocationBoundary.Params>() {

    /**
     * Because this is a data class, two requests with equal id, type and state compare equal.
     */
    data class Params(
        val locationId: String,
        val locationType: String,
        val locationState: String
    )

    /**
     * Passes id, type and state in that order. The repository's Either, holding a Failure or the
     * list, is returned as is.
     */
    override suspend fun run(params: Params): Either<Failure, List<LocationBoundary>> {
        return locationBoundariesRepository.getLocationBoundaries(
            params.locationId,
            params.locationType,
            params.locationState
        )
    }
}
