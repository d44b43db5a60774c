/*
 * Models one search suggestion deserialized by Gson from the server's JSON field names, and
 * converts it into the app's SearchSuggestion. The conversion maps the free-text type label to a
 * SearchSuggestionType and derives a subtype from the item type name. It passes the location,
 * identifier and listing fields through unchanged, along with a fixed country value.
 */
package com.ixmemex.android.home.search.data.searchsuggestion

import com.google.gson.annotations.SerializedName
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionSubType
import com.ixmemex.android.base.feature.search.SearchSuggestionType

data class SearchSuggestionResponse(
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: String,
    @SerializedName("ItemTypeName") val itemTypeName: String? = null,
    @SerializedName("City") val city: String? = null,
    @SerializedName("State") val state: String? = null,
    @SerializedName("BID") val bId: String? = null,
    @SerializedName("PropertyId")
    val propertyId: String? = null,
    @SerializedName("ListingIds")
    val listingsIds: List<String>? = null
) {
    /**
     * Type labels must match exactly, including case: for example "city" yields OTHERS, because
     * only "City" maps to CITY, and any unlisted label also falls to OTHERS.
     */
    fun toSearchSuggestion(): SearchSuggestion {
        // Arguments are passed by position, so their order must follow the SearchSuggestion
        // constructor.
        return SearchSuggestion(
            name,
            when (type) {
                "Current Location" -> SearchSuggestionType.CURRENT_LOCATION
                "School District" -> SearchSuggestionType.SCHOOL_DISTRICT
                "Zip Code" -> SearchSuggestionType.ZIP_CODE
                "Region Zip" -> SearchSuggestionType.REGION_ZIP
                "City" -> SearchSuggestionType.CITY
                "Region City" -> SearchSuggestionType.REGION_CITY
                "MLS #" -> SearchSuggestionType.MLS_NUMBER
                "State" -> SearchSuggestionType.STATE
                "High School" -> SearchSuggestionType.HIGH_SCHOOL
                "Address" -> SearchSuggestionType.ADDRESS
                "Neighborhood" -> SearchSuggestionType.NEIGHBORHOOD
                "Middle School" -> SearchSuggestionType.MIDDLE_SCHOOL
                "Elementary School" -> SearchSuggestionType.ELEMENTARY_SCHOOL
                "radius" -> SearchSuggestionType.RADIUS
                "points" -> SearchSuggestionType.POINTS
                "County" -> SearchSuggestionType.COUNTY
                else -> SearchSuggestionType.OTHERS
            },
            if (itemTypeName == FULL_ADDRESS_TAG) {
                // Only an exact, case-sensitive match on "Full Address" gives this subtype, so a
                // null itemTypeName falls to OTHERS.
                SearchSuggestionSubType.FULL_ADDRESS
            } else {
                SearchSuggestionSubType.OTHERS
            },
            city,
            state,
            bId,
            propertyId,
            listingsIds,
            UNITED_STATES_TAG
        )
    }

    companion object {
        const val FULL_ADDRESS_TAG = "Full Address"
        /**
         * Every converted suggestion gets this country value, whatever the response's state field
         * holds.
         */
        const val UNITED_STATES_TAG = "United States"
    }
}
