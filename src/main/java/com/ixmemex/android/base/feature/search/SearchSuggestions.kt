/*
 * Serializable wrapper so a list of suggestions travels as one object.
 */
package com.ixmemex.android.base.feature.search

import java.io.Serializable

data class SearchSuggestions(val searchSuggestions: List<SearchSuggestion>) : Serializable
