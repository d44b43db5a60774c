package com.ixmemex.android.base.feature.userlocationtracking.data

/**
 * Bathroom and bedroom totals are typed Any? so they can hold either a number or text.
 */
data class ListingData (
    var ListingId: Int,
    var ListPrice: String,
    var UnstructuredAddress: String,
    var City: String,
    var StateOrProvince: String,
    var PostalCode: String,
    var BathroomsTotal: Any?,
    var BedroomsTotal: Any?,
    var BuildingAreaTotal: Int?,
    var OpenHouseStartTimestamp: String?,
    var OpenHouseStopTimestamp: String?,
    var OpenHouse2StartTimestamp: String?,
    var OpenHouse2StopTimestamp: String?)
