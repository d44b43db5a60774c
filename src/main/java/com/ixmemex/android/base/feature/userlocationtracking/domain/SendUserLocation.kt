/*
 * Uploads one user location: run hands the UserLocationRequest from Params to
 * UserLocationRepository.sendUserLocation and returns its Either unchanged. On success the result
 * is a set of OkHttp response Headers, not a parsed body.
 */
package com.ixmemex.android.base.feature.userlocationtracking.domain

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRequest
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import okhttp3.Headers

class SendUserLocation(private val userLocationRepository: UserLocationRepository) :
    BaseInteractor<Headers, SendUserLocation.Params>() {

    override suspend fun run(params: Params): Either<Failure, Headers> {
        return userLocationRepository.sendUserLocation(params.userLocationRequest)
    }

    data class Params(val userLocationRequest: UserLocationRequest)
}
