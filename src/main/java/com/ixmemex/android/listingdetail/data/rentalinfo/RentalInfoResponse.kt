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
) {
    /**
     * The rents of the subject property's residence type and bedroom count; all null when the
     * response has no such entry.
     */
    fun toRentalInfoItems(): RentalInfoItems {
        val cost = residences
            ?.firstOrNull { it.type == subjectProperty?.residenceType }
            ?.costs?.firstOrNull { it.bedrooms == subjectProperty?.bedrooms }
        return RentalInfoItems(cost?.lowRent, cost?.medianRent, cost?.highRent)
    }
}
