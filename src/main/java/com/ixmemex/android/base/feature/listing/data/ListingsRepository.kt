/*
 * Fetches listings, map clusters and force-update version info through ListingsApi, returning each
 * outcome as an Either of Failure or result. Every public method first asks
 * InternetConnectionHandler whether a connection exists, and returns Failure.NoNetworkConnection
 * without calling the API when it does not. Otherwise the API call is passed to the inherited
 * request (or requestDirection), and listing responses are converted to ListingsSearchResult with
 * toListingSearchResult. RemoteEntityMapper turns search and filter criteria into the request
 * body. A 404 status is reported as ListingNotFound instead of the base class's failure.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.feature.ForceUpdateRequestParam
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateItems
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

import okhttp3.ResponseBody

class ListingsRepository(
    private val listingsApi: ListingsApi,
    private val remoteEntityMapper: RemoteEntityMapper,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {
    fun getListings(
        searchCriteria: SearchCriteria,
        filterCriteria: FilterCriteria?,
        searchPageNumber: String
    ): Either<Failure, ListingsSearchResult> =
        if (internetConnectionHandler.isConnected()) {
            // The mapper merges search and filter criteria into one request, and the filter may be
            // null. The success value is assumed non-null, since it!! throws NullPointerException
            // on null.
            request(
                listingsApi.getListings(
                    remoteEntityMapper.mapSearchCriteriaToSearchCriteriaRequest(searchCriteria, filterCriteria),
                    searchPageNumber
                )
            ).map { it!!.toListingSearchResult() }
        } else Either.Error(Failure.NoNetworkConnection)

    fun getMultipleListings(listingKeys: String, adapter: Any): Either<Failure, BaseResponse<ListingsSearchResult>> =
        if (internetConnectionHandler.isConnected()) {
            val response = requestDirection(listingsApi.getMultipleListings(listingKeys), adapter)
            val serializedData = BaseResponse<ListingsSearchResult>()
            serializedData.requestId = adapter
            // The map lambda only mutates serializedData, filling responseData from the listings
            // inside the success value. It must run before response.success builds the return
            // value. requestId carries the adapter argument unchanged.
            response.map { success ->
                serializedData.responseData = success!!.responseData!!.toListingSearchResult()
            }
            response.success(serializedData)
        } else Either.Error(Failure.NoNetworkConnection)


    /**
     * Works like the criteria overload, but takes prebuilt SearchRequestParams, so no mapper step
     * runs.
     */
    fun getListings(
        searchRequestParams: SearchRequestParams,
        searchPageNumber: String
    ): Either<Failure, ListingsSearchResult> =
        if (internetConnectionHandler.isConnected()) {
            request(
                listingsApi.getListings(
                    searchRequestParams,
                    searchPageNumber
                )
            ).map { it!!.toListingSearchResult() }
        } else Either.Error(Failure.NoNetworkConnection)

    fun getSavedListingsFromListingKeys(listingKeys: String): Either<Failure, ListingsSearchResult> =
        if (internetConnectionHandler.isConnected()) {
            request(
                listingsApi.getSavedListingsFromListingKeys(listingKeys.replace("\\s".toRegex(), ""))
            ).map { it!!.toListingSearchResult() }
        } else Either.Error(Failure.NoNetworkConnection)

    fun getListingsForNearbySale(nearbySaleListingCriteria: NearbySaleListingCriteria): Either<Failure, ListingsSearchResult> =
        if (internetConnectionHandler.isConnected()) {
            request(
                listingsApi.getListingsForNearbySale(
                    nearbySaleListingCriteria
                )
            ).map { it!!.toListingSearchResult() }
        } else Either.Error(Failure.NoNetworkConnection)

    fun getMapClusters(
        searchCriteria: SearchCriteria,
        filterCriteria: FilterCriteria?
    ): Either<Failure, MapClustersResponse> =
        if (internetConnectionHandler.isConnected()) {
            // Cluster responses are returned as the request yields them, with no conversion step.
            request(
                listingsApi.getMapClusters(
                    remoteEntityMapper.mapSearchCriteriaToSearchCriteriaRequest(
                        searchCriteria,
                        filterCriteria
                    )
                )
            )
        } else Either.Error(Failure.NoNetworkConnection)

    fun getMapClustersForSavedSearch(
        searchRequestParams: SearchRequestParams
    ): Either<Failure, MapClustersResponse> =
        if (internetConnectionHandler.isConnected()) {
            request(
                listingsApi.getMapClusters(
                    searchRequestParams
                )
            )
        } else Either.Error(Failure.NoNetworkConnection)

    fun getForceUpdateAppVersion(forceUpdateRequestParam: ForceUpdateRequestParam): Either<Failure, ForceUpdateItems> =
        if (internetConnectionHandler.isConnected()) {
            // Only the user's app version from the parameter object is sent.
            request(listingsApi.getForceUpdateVersionInfo(forceUpdateRequestParam.userAppVersion))
        } else Either.Error(Failure.NoNetworkConnection)

    override fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> =
        if (httpStatusCode == 404) {
            Either.Error(ListingFailure.ListingNotFound)
        } else super.handleNetworkError(errorBody, httpStatusCode)

}
