/*
 * Repository that loads parcel pins for a bounding box through MapParcelApi. It checks
 * connectivity before building the call and maps HTTP 404 to a parcel-specific failure. Other
 * status codes go to BaseRepository's handling.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

import okhttp3.ResponseBody

class MapParcelRepository(
    private val mapParcelApi: MapParcelApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun getParcelData(mapParcelRequestParams: MapParcelRequestParams): Either<Failure, List<MapParcelResponse>> {
        // When offline, the API call is never created, and NoNetworkConnection is returned at
        // once.
        val isConnected = internetConnectionHandler.isConnected()
        return if (isConnected) {
            request(mapParcelApi.getMapParcel(mapParcelRequestParams))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }
    }

    /**
     * A 404 means no parcel info for the area and becomes ParcelInfoNotAvailable. Every other
     * status code keeps the base mapping.
     */
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> {
                Either.Error(MapParcelFailure.ParcelInfoNotAvailable())
            }
            else -> {
                super.handleNetworkError(errorBody, httpStatusCode)
            }
        }
    }
}
