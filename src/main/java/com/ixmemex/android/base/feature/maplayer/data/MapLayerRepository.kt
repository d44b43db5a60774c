package com.ixmemex.android.base.feature.maplayer.data

import android.graphics.Bitmap
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class MapLayerRepository(
    private val mapLayerApi: MapLayerApi,
    private val mapLayerAuthApi: MapLayerAuthApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    /**
     * Get Map Layer API call consists of following steps
     *  1. Check for Internet Connection
     *  2. Get mapLayerAuthToken
     *  3. Pass required arguments to MapLayerRequestParams method
     *  4. Check for error while processing values and its MapLayerRequestParams model
     *  5. Send MapLayerRequestParams model to MapLayerApi call
     *  6. Handle response and return either the Bitmap or a Failure
     */
    fun getMapLayer(
        swCoordinate: LocationCoordinate,
        neCoordinate: LocationCoordinate,
        layerImgWidth: Int,
        layerImgHeight: Int,
        layerSet: Set<MapLayerRequestParams.MapLayer>,
    ): Either<Failure, Bitmap> = if (internetConnectionHandler.isConnected()) {
        // The token is fetched only when connected. A null token means the token request failed or
        // the cookie was blank.
        val mapLayerAuthToken = getMapLayerAuthToken()
        when {
            mapLayerAuthToken != null -> {
                // Any IllegalArgumentException raised in this block, while building or sending the
                // params, is reported as MapLayerRequestParamsInvalid.
                try {
                    val mapLayerRequestParams = MapLayerRequestParams(
                        swCoordinate = swCoordinate,
                        neCoordinate = neCoordinate,
                        layerImgWidth = layerImgWidth,
                        layerImgHeight = layerImgHeight,
                        layerSet = layerSet,
                        authToken = mapLayerAuthToken
                    )

                    val response = request(mapLayerApi.getMapLayer(mapLayerRequestParams.toMap()))

                    processGetMapLayerResponse(response)
                } catch (ex: IllegalArgumentException) {
                    Either.Error(MapLayerFailure.MapLayerRequestParamsInvalid)
                }
            }
            else -> Either.Error(MapLayerFailure.MapLayerAuthTokenNotFound)
        }
    } else {
        // No request is made, including the token request.
        Either.Error(Failure.NoNetworkConnection)
    }

    /**
     * @return authToken for the Map Layer REST API call
     */
    private fun getMapLayerAuthToken(): String? {
        // A failed token request leaves the result null, which getMapLayer reports as
        // MapLayerAuthTokenNotFound.
        val response = request(mapLayerAuthApi.getMapLayerAuthToken())

        var mapLayerAuthToken: String? = null

        if (response.isSuccess) {
            response.either({}, { authToken ->
                mapLayerAuthToken = authToken!!.decodedCookie()
            })
        }

        return mapLayerAuthToken
    }

    /**
     * @param response Map Layer response received from mapLayerApi call
     * This method will return the handled response by following below conditions
     *   1. If the response is a failure then it is returned unchanged
     *   2. If bitmap is missing or its width and height are at most '1' then it will return Image Not Found Failure
     *   3. Otherwise it will return the bitmap as success
     */
    private fun processGetMapLayerResponse(
        response: Either<Failure, Bitmap>
    ): Either<Failure, Bitmap> {
        // Defaults to the original response, so a failure passes through unchanged because the
        // success lambda never runs for it.
        var processedResponse: Either<Failure, Bitmap> = response
        response.either({}, { bitmap ->
            processedResponse = when {
                bitmap != null -> when {
                    (bitmap.width <= 1 && bitmap.height <= 1) -> {
                        Either.Error(MapLayerFailure.MapLayerImageNotFound)
                    }
                    else -> Either.Success(bitmap)
                }
                else -> Either.Error(MapLayerFailure.MapLayerImageNotFound)
            }
        })

        return processedResponse
    }
}
