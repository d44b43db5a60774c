/*
 * Extends ViewEntityMapper with a lookup that turns a search suggestion type into a localized
 * label, using the mapper's context to resolve string resources.
 */
package com.ixmemex.android.home.search.view

import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.home.R

fun ViewEntityMapper.mapSearchSuggestionTypeToString(type: SearchSuggestionType) :String {
        // Each listed type picks its own label resource, and any type not listed falls through to
        // the generic others label, so every value still gets a label.
        val suggestionResourceId = when (type) {
            SearchSuggestionType.STATE -> R.string.search_suggestion_state_type_label
            SearchSuggestionType.CITY -> R.string.search_suggestion_city_type_label
            SearchSuggestionType.ZIP_CODE -> R.string.search_suggestion_zip_type_label
            SearchSuggestionType.NEIGHBORHOOD -> R.string.search_suggestion_neighborhood_type_label
            SearchSuggestionType.SCHOOL_DISTRICT -> R.string.search_suggestion_school_district_type_label
            SearchSuggestionType.ELEMENTARY_SCHOOL -> R.string.search_suggestion_elem_school_type_label
            SearchSuggestionType.MIDDLE_SCHOOL -> R.string.search_suggestion_middle_school_type_label
            SearchSuggestionType.HIGH_SCHOOL -> R.string.search_suggestion_high_school_type_label
            SearchSuggestionType.COUNTY -> R.string.search_suggestion_county_type_label
            SearchSuggestionType.ADDRESS -> R.string.search_suggestion_addr_type_label
            SearchSuggestionType.MLS_NUMBER -> R.string.search_suggestion_mls_type_label
            else -> R.string.search_suggestion_others_type_label
        }

        // The resource is resolved at call time, so the text follows the context's current locale
        // and configuration.
        return context.getString(suggestionResourceId)
}
