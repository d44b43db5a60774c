/*
 * Maps listing types to codes and joins a selection with commas, as ListingStatus does; COMMERCIAL
 * is the only type.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

enum class ListingTypeID(val status: String) {
    COMMERCIAL("2");

    companion object {
        fun constructListingTypeStatus(statusArray: ArrayList<ListingTypeID>): String {
            if (statusArray.isEmpty()) {
                return ""
            }
            val statusText = StringBuilder()
            statusArray.forEachIndexed { _, listingStatus ->
                statusText.append("${listingStatus.status.replace(" ", "")},")
            }
            // Cuts the last comma: [COMMERCIAL] becomes "2".
            return statusText.substring(0, statusText.length - 1)
        }
    }
}
