/*
 * Maps listing statuses to codes and joins a selection into one comma-separated string; FOR_SALE
 * alone contributes three codes.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

enum class ListingStatus(val status: String) {
    FOR_SALE("1,10,11"),
    CONTINGENT("6"),
    PENDING("5"),
    SOLD("2");

    companion object {
        fun constructFilterStatus(statusArray: ArrayList<ListingStatus>): String {
            if (statusArray.isEmpty()) {
                return ""
            }
            val statusText = StringBuilder()
            statusArray.forEach {
                statusText.append("${it.status.replace(" ", "")},")
            }
            // Cuts the last comma: [PENDING, SOLD] gives "5,2".
            return statusText.substring(0, statusText.length - 1)
        }
    }
}
