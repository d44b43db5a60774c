/*
 * Groups an optional cost list with nullable evaluatedOn and type strings.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

data class Residence(val costs: List<Cost>?, val evaluatedOn: String?, val type: String?)
