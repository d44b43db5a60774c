/*
 * Holds one loaded page of listing cards with its paging counts.
 */
package com.ixmemex.android.saved.presentation.savedlisting

data class SavedListingsResultsState(
    val listings: MutableList<Any>,
    val currentPage: Int,
    val totalPageCount: Int,
    val totalListingsCount: Int
)
