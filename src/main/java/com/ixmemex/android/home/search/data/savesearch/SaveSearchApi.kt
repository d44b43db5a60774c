/*
 * Declares a Retrofit endpoint that posts a saved-search request body to the server.
 */
package com.ixmemex.android.home.search.data.savesearch

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SaveSearchApi {

    @POST("/v1/savedsearches")
    fun saveSearch(@Body saveSearchRequestParams: SaveSearchRequestParams): Call<Void>
}
