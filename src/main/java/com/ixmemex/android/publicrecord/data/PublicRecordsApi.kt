/*
 * Retrofit endpoint that fetches one property's public record by its id as a deferred Call.
 */
package com.ixmemex.android.publicrecord.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicRecordsApi {
    @GET("/v1/publicpropertyrecords/{propertyId}")
    fun getPublicRecord(@Path("propertyId") propertyId: String): Call<PublicRecord>
}
