/*
 * Wraps SaveListingApi with a connectivity check. When offline, each call returns
 * NoNetworkConnection without touching the API. Otherwise it hands the Retrofit Call to the
 * request helpers from BaseRepository. unsaveListing takes the saved key, which getSavedListingKey
 * looks up from a listing key.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.extension.toNullableString
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.ResponseBody

class SaveListingRepository(
    private val saveListingApi: SaveListingApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    fun saveListing(listingKey: String): Either<Failure, None> =
        if (internetConnectionHandler.isConnected()) {
            requestVoid(saveListingApi.saveListing(SaveListingParams(listingKey).toMap()))
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    fun unsaveListing(savedListingKey: String): Either<Failure, None> =
            if (internetConnectionHandler.isConnected()) {
                requestVoid(saveListingApi.unsaveListing(savedListingKey))
            } else {
                Either.Error(Failure.NoNetworkConnection)
            }

    fun getSavedListingKey(listingKey: String): Either<Failure, String> =
        if (internetConnectionHandler.isConnected()) {
            request(saveListingApi.getSavedListingKey(listingKey)).map {
                // A null response body throws here. If toNullableString yields null, orEmpty turns
                // the missing key into an empty string.
                it!!.savedPropertyKey.toNullableString().orEmpty()
            }
        } else {
            Either.Error(Failure.NoNetworkConnection)
        }

    /**
     * A 404 becomes ListingNotFound, and every other status code keeps the base handling.
     */
    @kotlin.jvm.Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> =
        if (httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            Either.Error(ListingFailure.ListingNotFound)
        } else {
            super.handleNetworkError(errorBody, httpStatusCode)
        }

}
