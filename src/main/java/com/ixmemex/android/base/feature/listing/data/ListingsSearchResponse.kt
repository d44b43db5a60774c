/*
 * Holds one page of search results parsed by Gson, whose SerializedName keys id, items, page,
 * pageCount and totalCount map to renamed properties. toListingSearchResult copies the fields,
 * converting each non-null listing and keeping null entries.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.annotations.SerializedName

data class ListingsSearchResponse(
    @SerializedName("id") val searchId: String?,
    @SerializedName("items") val listings: List<ListingResponse?>,
    @SerializedName("page") val currentPage: Int,
    @SerializedName("pageCount") val totalPageCount: Int,
    @SerializedName("totalCount") val totalListingsCount: Int,
    val disclaimers: List<String>?
) {

    fun toListingSearchResult() = ListingsSearchResult(
        searchId,
        listings.map { it?.toListing() },
        currentPage,
        totalPageCount,
        totalListingsCount,
        disclaimers
    )
}
