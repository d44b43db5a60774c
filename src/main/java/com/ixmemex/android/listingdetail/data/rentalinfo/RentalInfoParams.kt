/*
 * Request body for the rental-information endpoint: a street address and a zip.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

data class RentalInfoParams(var streetAddress:String, var zip:String)
