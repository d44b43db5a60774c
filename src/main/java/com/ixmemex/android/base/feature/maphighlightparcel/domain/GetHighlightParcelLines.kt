/*
 * Use case that fetches parcel highlight data for an address. A caller builds Params from an
 * address, city and state. run passes these three values unchanged to the repository and returns
 * its Either of Failure or response.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.domain

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetHighlightParcelLines(
    private val mapHighlightParcelRepository: MapHighlightParcelRepository
) : BaseInteractor<MapHighlightParcelResponse, GetHighlightParcelLines.Params>() {

    data class Params(
        val address: String,
        val city: String,
        val state: String,
    )

    /**
     * Nothing is validated or mapped here, so both success and failure come straight from the
     * repository.
     */
    override suspend fun run(params: Params): Either<Failure, MapHighlightParcelResponse> {
        return mapHighlightParcelRepository.fetchMaphighlightParcels(params.address, params.city, params.state)
    }
}
