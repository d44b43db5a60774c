/*
 * Rent and size figures for one bedroom count; every field is nullable, so missing figures stay
 * null.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

data class Cost(
    val averagePricePerSqFt: Double?,
    val averageRent: Int?,
    val averageSqFt: Int?,
    val bedrooms: Int?,
    val highRent: Int?,
    val lowRent: Int?,
    val medianRent: Int?,
    val rentToIncomeRatio: Double?,
    val section8Rent: Int?
)
