/*
 * Wraps one repository call as an interactor: run passes the NearbySchoolsParams held in Params to
 * NearbySchoolsRepository.getNearbySchoolDetails and returns its Either of Failure or
 * NearbySchoolsResponse unchanged.
 */
package com.ixmemex.android.base.feature.nearbyschools.domain

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsParams
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsRepository
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class FetchSchoolDetails
constructor(private val nearbySchoolsRepository: NearbySchoolsRepository) : BaseInteractor<NearbySchoolsResponse, FetchSchoolDetails.Params>() {

    override suspend fun run(params: Params): Either<Failure, NearbySchoolsResponse> {
        return nearbySchoolsRepository.getNearbySchoolDetails(params.nearbySchoolsParams)
    }

    // Params only carries the repository's own parameter object, so it fits the BaseInteractor
    // type argument.
    data class Params(val nearbySchoolsParams: NearbySchoolsParams)
}
