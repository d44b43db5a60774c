/*
 * Declares the Retrofit GET call that returns saved listings as one response page.
 */
package com.ixmemex.android.saved.data.savedlisting

import retrofit2.Call
import retrofit2.http.GET

interface SavedListingsApi {

    @GET("/v1/savedproperties")
    fun getSavedListings(): Call<SavedListingsResponse>
}
