/*
 * Holds the street address and zip that are sent as the schools request body.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

data class NearbySchoolsParams(var streetAddress: String, var zip: String)
