/*
 * Holds one page of search results in domain form: nullable Listing entries with paging counts and
 * optional disclaimers.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.feature.listing.Listing

data class ListingsSearchResult(
    val searchId: String?,
    val listings: List<Listing?>,
    val currentPage: Int,
    val totalPageCount: Int,
    val totalListingsCount: Int,
    val disclaimers: List<String>?

)
