/*
 * Converts a raw listing response into ListingData by mapping numeric section ids to known section
 * types and keeping only the sections that hold usable entries. Unknown section ids, unnamed
 * sections and name/value pairs with a null half are dropped. A section left with no pairs is
 * skipped. The whole result is null when the response has no name or when no section survives.
 */
package com.ixmemex.android.listingdetail.data

import com.ixmemex.android.listingdetail.ListingData
import com.ixmemex.android.listingdetail.ListingDataSection
import com.ixmemex.android.listingdetail.ListingDataSectionType

data class ListingDataResponse(
    val name: String?,
    val items: List<SectionResponse>
) {
    fun toListingData(): ListingData? {
        val tempSections = HashMap<ListingDataSectionType, ListingDataSection>()
        name ?: return null
        items.forEach { sections ->
            val type = when (sections.id) {
                10 -> ListingDataSectionType.INFORMATION
                11 -> ListingDataSectionType.SCHOOL
                14 -> ListingDataSectionType.ROOMS
                15 -> ListingDataSectionType.INTERIOR
                16 -> ListingDataSectionType.EXTERIOR
                17 -> ListingDataSectionType.COMMUNITY
                20 -> ListingDataSectionType.FINANCIAL
                999 -> ListingDataSectionType.FINANCIALCONSIDERATION
                else -> ListingDataSectionType.OTHERS
            }
            // Example: a section with id 12 maps to OTHERS and is dropped even if it has items.
            if (type != ListingDataSectionType.OTHERS && sections.name != null) {
                val tempSectionItems = HashMap<String, String>()
                // Items with the same name keep the last value, since a later put overwrites the
                // map entry.
                sections.items.forEach { items ->
                    if (items.name != null && items.value != null) {
                        tempSectionItems[items.name] = items.value
                    }
                }
                if (tempSectionItems.isNotEmpty()) {
                    // Two sections with the same type id share one key, so the later section
                    // replaces the earlier one.
                    tempSections[type] = ListingDataSection(sections.name, tempSectionItems)
                }
            }
        }
        return if (tempSections.isNotEmpty()) ListingData(name, tempSections) else null
    }
}
