/*
 * Pairs a section header with its records, a map of label to value.
 */
package com.ixmemex.android.listingdetail

data class ListingDataSection(
    val header: String, val listingDataRecords: HashMap<String, String>
)
