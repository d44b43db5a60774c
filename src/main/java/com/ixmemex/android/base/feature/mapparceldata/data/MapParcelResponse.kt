/*
 * One parcel pin from the response. SerializedName maps the JSON keys url, lat and lon. Only
 * latitude and longitude are declared non-null.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

import com.google.gson.annotations.SerializedName

data class MapParcelResponse(
    val propertyId: Int?,
    val estimatedValue: String?,
    @SerializedName("url")
    val propertyUrl: String?,
    val parcelNumber: String?,
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double
)
