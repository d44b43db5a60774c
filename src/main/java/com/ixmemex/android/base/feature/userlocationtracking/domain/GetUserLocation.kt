/*
 * Fetches the location stored for one location id: run passes the id from Params to
 * UserLocationRepository.getUserLocation and returns that call's Either of Failure or
 * UserLocationResponse unchanged.
 */
package com.ixmemex.android.base.feature.userlocationtracking.domain

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetUserLocation(private val userLocationRepository: UserLocationRepository) :
    BaseInteractor<UserLocationResponse, GetUserLocation.Params>() {

    override suspend fun run(params: Params): Either<Failure, UserLocationResponse> {
        return userLocationRepository.getUserLocation(params.locationId)
    }

    /**
     * Wraps the single id so run takes one typed parameter.
     */
    data class Params(val locationId: String)
}
