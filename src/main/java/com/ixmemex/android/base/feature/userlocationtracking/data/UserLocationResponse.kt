/*
 * Result of the location GET, carrying the request's four fields plus ListingData entries.
 */
package com.ixmemex.android.base.feature.userlocationtracking.data

data class UserLocationResponse (
    var deviceID: String,
    var latitude: String,
    var longitude: String,
    var radius: String,
    var listingData: List<ListingData>)
