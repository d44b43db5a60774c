/*
 * Holds a listing header plus sections keyed by type, and reads the property type from the
 * information section.
 */
package com.ixmemex.android.listingdetail

data class ListingData(
    val header: String,
    val sections: HashMap<ListingDataSectionType, ListingDataSection>
) {
    fun getPropertyType(): String? {
        val informationSection = sections.get(ListingDataSectionType.INFORMATION)
        val propertyValue = informationSection?.listingDataRecords?.get("Property Type:")
        // Splits at most once, so "Condo, Attached" gives "Condo"; a missing section or record
        // yields null.
        val propertyType = propertyValue?.split(",".toRegex(), 2)
        return propertyType?.get(0)
    }
}
