/*
 * Bundles mutable listing data with start and end indexes and a single-listing flag.
 */
package com.ixmemex.android.home.search.data

data class ListingsHashmap(
    var listings: LinkedHashMap<String, Any>,
    var startIndex: Int,
    var endIndex: Int,
    var isSingleListing: Boolean = false
)
