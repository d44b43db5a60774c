/*
 * Fetches nearby schools for an address and returns either a failure or the response. When there
 * is no connection it returns NoNetworkConnection and builds no call. The handleNetworkError
 * override turns a 404 status into the schools-not-found failure. Every other status goes on to
 * the base class's handling.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import java.io.IOException
import okhttp3.ResponseBody

class NearbySchoolsRepository(
    private val internetConnectionHandler: InternetConnectionHandler,
    private val nearbySchoolsApi: NearbySchoolsApi
) : BaseRepository() {
    /**
     * Because the API call sits inside the connected branch, it is only created once connectivity
     * is confirmed.
     */
    fun getNearbySchoolDetails(nearbySchoolsParams: NearbySchoolsParams): Either<Failure, NearbySchoolsResponse> =
        if (internetConnectionHandler.isConnected()) request(
            nearbySchoolsApi.getNearbySchools(
                nearbySchoolsParams
            )
        ) else Either.Error(Failure.NoNetworkConnection)

    @Throws(IOException::class)
    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> {
        if (httpStatusCode == 404) {
            return Either.Error(NearbySchoolsFailure.NearbySchoolsNotFound())

        }
        return super.handleNetworkError(errorBody, httpStatusCode)
    }

}
