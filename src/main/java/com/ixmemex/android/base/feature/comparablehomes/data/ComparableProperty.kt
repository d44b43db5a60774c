/*
 * Describes one property record from the response; every field is nullable, so callers must handle
 * absent values.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

data class ComparableProperty(
    val soldOrListedPrice: Int?,
    val soldOrListedDate: String?,
    val soldOrListed: String?,
    val bedrooms: Int?,
    val baths: Int?,
    val squareFeet: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val agent: String?,
    val broker: String?,
    val streetAddress: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val evaluatedOn: String?
)
