/*
 * Holds one suggestion's display text, kind and optional location or property identifiers;
 * Serializable so it can be passed whole, as inside SearchSuggestions.
 */
package com.ixmemex.android.base.feature.search

import java.io.Serializable

data class SearchSuggestion(
    val displayName: String,
    val type: SearchSuggestionType,
    val subType: SearchSuggestionSubType,
    val city: String?,
    val state: String?,
    val bId: String?,
    val propertyId: String?,
    val listingIds: List<String>?,
    val country: String
) : Serializable {

}
