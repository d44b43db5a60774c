/*
 * A search bottom sheet shows either filters or search suggestions.
 */
package com.ixmemex.android.home.search.presentation

enum class SearchBottomSheetType {
    FILTER,
    SEARCH_SUGGESTIONS
}
