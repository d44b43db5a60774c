/*
 * Declares Retrofit calls that list saved searches and delete one of them by key.
 */
package com.ixmemex.android.saved.data.savedsearch

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface SavedSearchesApi {

    @GET("/v1/savedsearches")
    fun getSavedSearches(): Call<SavedSearchesResponse>

    /**
     * The key fills the path segment, and Call<Void> means no response body is parsed.
     */
    @DELETE("/v1/savedsearches/{savedSearchKey}")
    fun deleteSavedSearch(@Path("savedSearchKey") savedSearchId: String): Call<Void>

}
