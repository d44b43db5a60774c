/*
 * Fetches location boundaries through the API only when a network connection is reported,
 * returning either a Failure or the mapped domain list. The connectivity check runs before any
 * call is built, so offline lookups never reach Retrofit.
 */
package com.ixmemex.android.home.search.data.locationboundary

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map
import com.ixmemex.android.home.search.data.RemoteEntityMapper

class LocationBoundariesRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val remoteEntityMapper: RemoteEntityMapper,
    private val locationBoundariesApi: LocationBoundariesApi
) : BaseRepository() {

    fun getLocationBoundaries(
        locationId: String,
        locationType: String,
        locationState: String
    ): Either<Failure, List<LocationBoundary>> =
        when (internetConnectionHandler.isConnected()) {
            // The Retrofit call goes to the inherited request helper, and its result list is then
            // converted into LocationBoundary objects by the mapper.
            true -> request(
                locationBoundariesApi.getLocationBoundaries(
                    locationId,
                    locationType,
                    locationState
                )
            ).map { remoteEntityMapper.mapLocationBoundaryResponseListToLocationBoundaryList(it!!) }
            false -> Either.Error(Failure.NoNetworkConnection)
        }
}
