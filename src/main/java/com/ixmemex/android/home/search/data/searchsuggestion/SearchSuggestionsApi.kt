package com.ixmemex.android.home.search.data.searchsuggestion

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchSuggestionsApi {

    companion object {
        const val SEARCH_SUGGESTION_TYPES =
            "uspscity,uspszip,county,school district,neighborhood,subdivision,middleschool,elementaryschool,highschool,listingnumber,fulladdress"
        /**
         * Sent as the limit parameter, capping each response at 50 suggestions.
         */
        const val MAX_SEARCH_SUGGESTIONS_TO_FETCH = 50
    }

    /**
     * Fetches Search suggestions for given query based on city, zip, neighborhood etc.
     *
     * @param query SearchSuggestion query String.
     * @return Call of wrapper for [SearchSuggestionResponse] list.
     */
    @GET("/include/ajax/mapsearch/getlocations.aspx?bypass=1&type=$SEARCH_SUGGESTION_TYPES&limit=$MAX_SEARCH_SUGGESTIONS_TO_FETCH")
    fun getSearchSuggestions(@Query("q") query: String): Call<List<SearchSuggestionResponse>>
}
