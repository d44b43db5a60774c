package com.ixmemex.android.home.search.presentation

/**
 * [MAP] - The identifier for the Map view type found in the Search screen.
 * [LIST] - The identifier for the List view type found in the Search screen.
 */
enum class SearchViewType {
    /**
     * Declaration order sets the ordinals: MAP is 0 and LIST is 1.
     */
    MAP, LIST
}
