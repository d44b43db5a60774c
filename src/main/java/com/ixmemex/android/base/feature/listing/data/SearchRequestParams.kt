/*
 * Carries the filters and map bounds of a listing search as a single object that Gson serializes,
 * with nearly every value nullable so callers can set only the criteria they need.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.annotations.SerializedName

data class SearchRequestParams(
    var locations: List<List<Location>>? = null,
    var searchMapNeLat: Double? = null,
    var searchMapSwLong: Double? = null,
    var searchMapSwLat: Double? = null,
    var searchMapNeLong: Double? = null,
    val minBedrooms: Int? = null,
    val openHouseNextXDays: Int? = null,
    val minSquareFootage: Int? = null,
    val maxSquareFootage: Int? = null,
    val minAcreage: Int? = null,
    val maxYearBuilt: Int? = null,
    val minYearBuilt: Int? = null,
    val sortId: Int? = null,
    val minPrice: Int? = null,
    @SerializedName("LotSizeSquareFeet")
    val lotSizeSquareFeet: Int? = null,
    val maxPrice: Int? = null,
    val minBaths: Int? = null,
    val maxAcreage: Int? = null,
    val publicRemarks: String? = null,
    val status: String? = null,
    val propertyTypeIds: String? = null,
    var listingTypeId: String? = null,
    var soldDate: Int? = null,
    @SerializedName("Zoom")
    var zoom: Int? = 9,
    val ClusterThreshold: Int? = 100,
    val MaxSearchResultsOverride: Int? = 5000,
    var maxStories: Int? = null,
    var cumulativeDaysOnMarket: Int? = null,
    var associationFee: Int? = null,
    var propertyViewIDs: String? = null,
    var priceReduced: Boolean?=null,
    var garageCd: Boolean? = null,
    var accessible: Boolean? = null
)
