package com.ixmemex.android.xomezoom.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * Offers access to the XomeZoomApi.
 */
class XomeZoomRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val xomeZoomApi: XomeZoomApi
) : BaseRepository() {

    fun searchPropertiesAndListings(radiusSearchRequest: RadiusSearchRequest): Either<Failure, RadiusSearchResponse> {
        return when (internetConnectionHandler.isConnected()) {
            true -> request(xomeZoomApi.searchPropertiesAndListings(radiusSearchRequest))

            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }
}
