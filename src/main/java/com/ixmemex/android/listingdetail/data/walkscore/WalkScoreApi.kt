/*
 * Declares a Retrofit GET to the score endpoint that sends a location's latitude and longitude as
 * query strings and returns a call to run later.
 */
package com.ixmemex.android.listingdetail.data.walkscore

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WalkScoreApi {

    companion object {
        const val WALK_SCORE_API_KEY = "YOUR_WALK_SCORE_API_KEY"
    }

    /**
     * The key constant is built into the fixed query together with the JSON format and bike and
     * transit flags, so only lat and lon change between calls.
     */
    @GET("/score?format=json&bike=1&transit=1&wsapikey=$WALK_SCORE_API_KEY")
    fun getWalkScore(
        @Query("lat") listingLatitude: String,
        @Query("lon") listingLongitude: String
    ): Call<WalkScoreResponse>
}
