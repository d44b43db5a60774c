/*
 * Fetches parcel highlight data for an address in two requests. It first gets a map-layer auth
 * token, then calls the parcel API with that token as one of the query parameters. If there is no
 * connection, the result is NoNetworkConnection. A missing token gives AuthTokenNotFound, and an
 * IllegalArgumentException while building or sending the request gives RequestParamsInvalid. In
 * every other case the result of request() is returned unchanged.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class MapHighlightParcelRepository(
    private val mapHighlightParcelApi: MapHighlightParcelApi,
    private val mapLayerAuthApi: MapLayerAuthApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun fetchMaphighlightParcels(
        address: String,
        city: String,
        state: String
    ): Either<Failure, MapHighlightParcelResponse> =
        when {
            internetConnectionHandler.isConnected() -> {
                // A new token is requested on every call; nothing is cached between fetches.
                getMapLayerAuthToken()?.let { mapLayerAuthToken ->
                    try {
                        request(
                            mapHighlightParcelApi.getMapParcelValues(
                                MapHighlightsRequestParams(
                                    address,
                                    city,
                                    state,
                                    mapLayerAuthToken
                                ).toMap()
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                        Either.Error(MapHighlightParcelFailure.MapHighlightParcelRequestParamsInvalid)
                    }
                } ?: Either.Error(MapHighlightParcelFailure.MapHighlightParcelAuthTokenNotFound)
            }

            else -> Either.Error(Failure.NoNetworkConnection)
        }

    private fun getMapLayerAuthToken(): String? {
        val response = request(mapLayerAuthApi.getMapLayerAuthToken())
        var cookie: String? = null
        if (response.isSuccess) {
            // The error branch is ignored, leaving cookie null. A successful but null token hits
            // !! and throws instead of returning null.
            response.either(
                {},
                { mapLayerAuthToken -> cookie = mapLayerAuthToken!!.decodedCookie() }
            )
        }
        return cookie
    }
}
