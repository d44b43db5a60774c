/*
 * Holds one property listing as Gson deserializes it, with each Kotlin field taken from the
 * capitalized JSON key named in its SerializedName. Building area and both open-house windows are
 * nullable, and the timestamps stay unparsed strings.
 */
package com.ixmemex.android.base.feature.userlocationtracking.data

import com.google.gson.annotations.SerializedName

data class ListingData (
    @SerializedName("ListingId") var listingId: Int,
    @SerializedName("ListPrice") var listPrice: String,
    @SerializedName("UnstructuredAddress") var unstructuredAddress: String,
    @SerializedName("City") var city: String,
    @SerializedName("StateOrProvince") var stateOrProvince: String,
    @SerializedName("PostalCode") var postalCode: String,
    @SerializedName("BathroomsTotal") var bathroomsTotal: Any?,
    @SerializedName("BedroomsTotal") var bedroomsTotal: Any?,
    @SerializedName("BuildingAreaTotal") var buildingAreaTotal: Int?,
    @SerializedName("OpenHouseStartTimestamp") var openHouseStartTimestamp: String?,
    @SerializedName("OpenHouseStopTimestamp") var openHouseStopTimestamp: String?,
    @SerializedName("OpenHouse2StartTimestamp") var openHouse2StartTimestamp: String?,
    @SerializedName("OpenHouse2StopTimestamp") var openHouse2StopTimestamp: String?)
