/*
 * Retrofit endpoints that save a listing, look up its saved key by requesting only that field, and
 * delete the saved entry by that key.
 */
package com.ixmemex.android.base.feature.listing.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SaveListingApi {

    @POST("/v1/savedproperties")
    fun saveListing(@Body args: Map<String, @JvmSuppressWildcards Any>): Call<Void>

    @GET("/v1/properties/{listingKey}?fields=savedPropertyKey")
    fun getSavedListingKey(@Path("listingKey") listingKey: String): Call<SavedListingKeyResponse>

    @DELETE("/v1/savedproperties/{savedListingKey}")
    fun unsaveListing(@Path("savedListingKey") savedListingKey: String): Call<Void>

}
