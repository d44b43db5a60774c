/*
 * Interactor that forwards a radius search to the repository. BaseInteractor supplies execute,
 * which calls run with the given Params. run returns the repository's Either result without
 * mapping it.
 */
package com.ixmemex.android.xomezoom.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.xomezoom.data.RadiusSearchRequest
import com.ixmemex.android.xomezoom.data.RadiusSearchResponse
import com.ixmemex.android.xomezoom.data.XomeZoomRepository

class GetNearbyPropertiesAndListings(private val xomeZoomRepository: XomeZoomRepository)
    : BaseInteractor<RadiusSearchResponse, GetNearbyPropertiesAndListings.Params>() {

    override suspend fun run(params: Params): Either<Failure, RadiusSearchResponse> {
        return xomeZoomRepository.searchPropertiesAndListings(params.radiusSearchRequest)
    }

    /**
     * Wraps the request so the interactor fits BaseInteractor's single Params type.
     */
    data class Params(
        val radiusSearchRequest: RadiusSearchRequest
    )
}
