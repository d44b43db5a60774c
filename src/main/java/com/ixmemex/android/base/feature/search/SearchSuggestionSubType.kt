/*
 * Marks a suggestion as either a full address or something else.
 */
package com.ixmemex.android.base.feature.search

enum class SearchSuggestionSubType {
    FULL_ADDRESS,
    OTHERS
}
