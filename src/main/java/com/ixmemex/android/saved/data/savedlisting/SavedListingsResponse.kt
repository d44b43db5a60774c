/*
 * Maps one page of the saved-properties JSON reply through Gson, pairing the page's listing items
 * with paging counters.
 */
package com.ixmemex.android.saved.data.savedlisting

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys in SerializedName, so renaming a property is harmless
 * but changing a key breaks parsing.
 */
data class SavedListingsResponse(

        @SerializedName("id")
        val savedSearchId: String,

        @SerializedName("items")
        val savedListings: List<SavedListingItem>,

        @SerializedName("pageSize")
        val pageSize: Int,

        @SerializedName("page")
        val currentPage: Int,

        @SerializedName("pageCount")
        val totalPageCount: Int,

        @SerializedName("totalCount")
        val totalListingsCount: Int,

        @SerializedName("count")
        val currentPageListingsCount: Int
)
