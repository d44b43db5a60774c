/*
 * Holds the response data: the evaluated address fields and a list of schools, which may be null.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

data class NearbySchoolsResponse(
    val schools: List<NearbySchoolsData>?,
    val streetAddress: String,
    val city: String,
    val state: String,
    val zip: String,
    val evaluatedOn: String
)
