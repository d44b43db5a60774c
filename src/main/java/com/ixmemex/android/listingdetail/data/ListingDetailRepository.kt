/*
 * Wraps the listing detail API calls in Either results and checks connectivity first. When the
 * device is offline, both methods return NoNetworkConnection without building a request. Otherwise
 * the call goes through the base request helper, and a detailed listing body is converted to
 * DetailedListing. handleNetworkError overrides the base handling so that a 404 becomes
 * ListingNotFound and every other status falls back to the base.
 */
package com.ixmemex.android.listingdetail.data

import com.ixmemex.android.base.feature.listing.data.ListingFailure
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map
import com.ixmemex.android.listingdetail.DetailedListing

import java.io.IOException

import okhttp3.ResponseBody

class ListingDetailRepository(
        private val listingDetailApi: ListingDetailApi,
        private val internetConnectionHandler: InternetConnectionHandler) : BaseRepository() {

    fun getDetailedListing(listingKey: String): Either<Failure, DetailedListing> = if (internetConnectionHandler.isConnected()) {
        // The !! asserts that the response body is non-null, so a null body throws
        // NullPointerException here instead of producing an Either.Error.
        request(listingDetailApi.getDetailedListing(listingKey)).map { it!!.toDetailedListing() }
    } else {
        Either.Error(Failure.NoNetworkConnection)
    }

    fun getIdxRules(idxRulesParams: IdxRulesParams): Either<Failure, List<IdxRulesList>> = if (internetConnectionHandler.isConnected()) {
        request(listingDetailApi.getIdxRules(idxRulesParams))
    } else {
        Either.Error(Failure.NoNetworkConnection)
    }

    @Throws(IOException::class)
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return when (httpStatusCode) {
            404 -> Either.Error(ListingFailure.ListingNotFound)
            else -> super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
