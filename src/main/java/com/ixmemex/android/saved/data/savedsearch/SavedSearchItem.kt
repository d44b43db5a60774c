/*
 * Describes one saved search as parsed by Gson: a required key, an optional name and description,
 * and its criteria as SearchRequestParams.
 */
package com.ixmemex.android.saved.data.savedsearch

import com.google.gson.annotations.SerializedName
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams

data class SavedSearchItem (
        @SerializedName("savedSearchKey")
        val savedSearchKey: String,

        @SerializedName("name")
        val savedSearchName: String?,

        @SerializedName("description")
        val savedSearchDescription: String?,

        @SerializedName("criteria")
        val criteria: SearchRequestParams)
