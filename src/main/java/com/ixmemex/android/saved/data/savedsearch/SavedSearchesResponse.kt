/*
 * Maps one page of the saved-searches JSON reply through Gson, holding SavedSearchItem entries
 * with the same paging counters as the saved-listings response.
 */
package com.ixmemex.android.saved.data.savedsearch

import com.google.gson.annotations.SerializedName

data class SavedSearchesResponse(
        @SerializedName("id")
        val savedSearchId: String,

        @SerializedName("items")
        val savedSearches: List<SavedSearchItem>,

        @SerializedName("pageSize")
        val pageSize: Int,

        @SerializedName("page")
        val currentPage: Int,

        @SerializedName("pageCount")
        val totalPageCount: Int,

        @SerializedName("totalCount")
        val totalCount: Int,

        @SerializedName("count")
        val currentPageListingsCount: Int
)
