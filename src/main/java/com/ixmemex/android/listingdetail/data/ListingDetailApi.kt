/*
 * Retrofit interface for the listing detail service. A GET fetches one property by key with a
 * fixed field list, and a POST sends IdxRulesParams and returns the matching IDX rules.
 */
package com.ixmemex.android.listingdetail.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ListingDetailApi {

    companion object {
        /**
         * The comma-separated field names are built into the GET path as a compile-time constant,
         * so editing this list changes every detail request.
         */
        @Deprecated("please refer to detailed_listing query object")
        const val DEFAULT_LISTING_DETAIL_FIELDS = "listingKey,mlsStatus,standardStatus,openHouseStartTimestamp," +
                "savedPropertyKey,imageFilePath,photos,closePrice,listPrice,unstructuredAddress,city,stateOrProvince," +
                "postalCode,bedroomsTotal,bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude,closeDate," +
                "originatingSystemName,virtualTourLoadedFlg,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay," +
                "mortgageCalculatorUrl,openHouseStopTimestamp,openHouse2StartTimestamp,openHouse2StopTimestamp,publicRemarks," +
                "fieldData,lotSizeAcres,listOfficeName,idxDisclaimer,virtualTourUrl,daysOnMarket,daysOnSite," +
                "pageHits,favouredCount,listingSourceLastUpdated,municipality"
    }

    /**
     * Only listingKey varies per call; the fields query is the same every time.
     */
    @GET("/v1/properties/{listingKey}?fields=$DEFAULT_LISTING_DETAIL_FIELDS")
    fun getDetailedListing(@Path("listingKey") listingKey: String): Call<DetailedListingResponse>

    @POST("/v1/idxrules")
    fun getIdxRules(@Body idxRulesParams: IdxRulesParams): Call<List<IdxRulesList>>
}
