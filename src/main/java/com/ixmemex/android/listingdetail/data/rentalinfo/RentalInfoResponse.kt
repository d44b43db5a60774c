package com.ixmemex.android.listingdetail.data.rentalinfo

/**
 * Defaults apply only when omitted; residences and subjectProperty lack them.
 */
data class RentalInfoResponse(
    val city: String? = "",
    val evaluatedOn: String? = "",
    val residences: List<Residence>?,
    val state: String? = "",
    val streetAddress: String? = "",
    val subjectProperty: SubjectProperty?,
    val zip: String? = ""
)
