/*
 * The low, median and high rents, each nullable, copied from one matching Cost.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

data class RentalInfoItems(
    val lowRent: Int?,
    val medianRent: Int?,
    val highRent: Int?
)
