/*
 * Holds one loaded page of saved searches together with its paging counts.
 */
package com.ixmemex.android.saved.presentation.savedsearch

import com.ixmemex.android.saved.data.savedsearch.SavedSearchItem

data class SavedSearchesResultsState(
    val savedSearches: MutableList<SavedSearchItem>,
    val currentPage: Int,
    val totalPageCount: Int,
    val totalCount: Int
)
