/*
 * Maps sort options to numeric ids; getSortTypeById falls back to MOST_RECENT_SORT for any
 * unmatched id, e.g. 2.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

enum class SortId(val id: Int) {
    MOST_RECENT_SORT(5),
    PRICE_LOW_TO_HIGH_SORT(1),
    PRICE_HIGH_TO_LOW_SORT(6),
    BEDS_SORT(13),
    BATHS_SORT(15),
    SQUARE_FEET_SORT(17),
    ;

    companion object {
        fun getSortTypeById(id: Int): SortId {
            return values().firstOrNull { it.id == id } ?: MOST_RECENT_SORT
        }
    }
}
