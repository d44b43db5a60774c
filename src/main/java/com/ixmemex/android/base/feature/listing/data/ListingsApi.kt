/*
 * Declares the listing-related HTTP endpoints for Retrofit, and each method returns a Call that
 * the caller must execute or enqueue. The fields query in each path picks which JSON properties
 * the server sends back. Those lists line up with the ListingResponse properties, so a property
 * added there also has to be added to these field lists. Companion constants are spliced into the
 * annotation paths at compile time, which is why they must be const.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.feature.forceupdate.ForceUpdateItems
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ListingsApi {

    /**
     * The page size is fixed in the path, while the page number is sent with each call as a string
     * query parameter.
     */
    @POST("/v1/properties?fields=listingKey,mlsStatus,standardStatus,openHouseStartTimestamp,savedPropertyKey,imageFilePath,photos,closePrice,listPrice,unstructuredAddress,city,stateOrProvince,postalCode,bedroomsTotal,bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude,closeDate,originatingSystemName,virtualTourLoadedFlg,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay&pageSize=$DEFAULT_LISTING_SEARCH_PAGE_SIZE")
    fun getListings(
        @Body searchRequestParams: SearchRequestParams?,
        @Query("page") page: String
    ): Call<ListingsSearchResponse>

    /**
     * listingKeys is sent as one string, so the caller must join several keys into it.
     */
    @GET("/v1/properties?fields=listingKey,mlsStatus,standardStatus,openHouseStartTimestamp,savedPropertyKey,imageFilePath,photos,closePrice,listPrice,unstructuredAddress,city,stateOrProvince,postalCode,bedroomsTotal,bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude,closeDate,originatingSystemName,virtualTourLoadedFlg,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay")
    fun getMultipleListings(@Query("listingKeys") listingKeys: String): Call<ListingsSearchResponse>

    /**
     * Requests a wider field set than the other calls, including agent, office and price history
     * fields. The response is still decoded into the same ListingsSearchResponse type.
     */
    @GET("/v1/properties?fields=priceHistoryItems,listingKey,listingId,bathroomsTotal,bedroomsTotal,buildingAreaTotal,buildingAreaUnits,city,closePrice,daysOnMarket,imageFilePath,latitude,listOfficeName,listPrice,longitude,mlsStatus,openHouseStartTimestamp,photosCount,postalCode,propertyType,savedPropertyKey,standardStatus,stateOrProvince,streetNumber,unitNumber,unstructuredAddress,listAor,bathroomsText,listAgentFirstName,listAgentLastName,listAgentFullName,listAgentPreferredPhone,listAgentPreferredPhoneExt,listOfficePhone,listingCourtesyOfMessage,listingSourceId,photos,closeDate,originatingSystemName,virtualTourLoadedFlg,mlsStatusTypeDisplay,courtesyText,brImageUrl")
    fun getSavedListingsFromListingKeys(
        @Query("listingKeys") listingKeys: String
    ): Call<ListingsSearchResponse>

    /**
     * Both the page size and the page number are fixed in the path. This call therefore always
     * returns the first page of at most 10 results.
     */
    @POST("/v1/properties?fields=listingKey,mlsStatus,standardStatus,openHouseStartTimestamp,savedPropertyKey,imageFilePath,photos,closePrice,listPrice,unstructuredAddress,city,stateOrProvince,postalCode,bedroomsTotal,bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude,closeDate,originatingSystemName,virtualTourLoadedFlg,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay&pageSize=$DEFAULT_PUBLIC_RECORD_PAGE_SIZE&page=$DEFAULT_PUBLIC_RECORD_PAGE_NUMBER")
    fun getListingsForNearbySale(
        @Body nearbySaleListingCriteria: NearbySaleListingCriteria
    ): Call<ListingsSearchResponse>

    /**
     * Requests only a few extra fields, and the response is decoded as MapClustersResponse rather
     * than a listing page.
     */
    @POST("/v1/mapcluster/GetListingPins?fields=photos,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay")
    fun getMapClusters(@Body searchRequestParams: SearchRequestParams?): Call<MapClustersResponse>

    /**
     * When userAppVersion is null, Retrofit leaves that query parameter out.
     */
    @GET("/v1/mobileappversion?mobileAppType=Android&applicationName=Xome")
    fun getForceUpdateVersionInfo(@Query("userAppVersion") userAppVersion: String?): Call<ForceUpdateItems>

    /**
     * The page sizes are strings and the page number is an Int; both are allowed in the const
     * string templates of the paths.
     */
    companion object {
        const val DEFAULT_PUBLIC_RECORD_PAGE_SIZE = "10"
        const val DEFAULT_PUBLIC_RECORD_PAGE_NUMBER = 1
        const val DEFAULT_LISTING_SEARCH_PAGE_SIZE = "50"
    }
}
