/*
 * Holds one search's results: its ID, listing cards keyed in insertion order, page and total
 * counts, and a login-refresh flag.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel

data class SearchResultsState(
    val searchId: String,
    val listings: LinkedHashMap<String, ListingCardViewModel>,
    val currentPage: Int,
    val totalPageCount: Int,
    val totalListingsCount: Int,
    val forLoginStateRefresh: Boolean,
)
