/*
 * Lists the kinds of place, school, identifier or map area a suggestion can stand for, plus
 * OTHERS.
 */
package com.ixmemex.android.base.feature.search

enum class SearchSuggestionType {
    STATE,
    CITY,
    ZIP_CODE,
    CURRENT_LOCATION,
    NEIGHBORHOOD,
    RADIUS,
    REGION_CITY,
    REGION_ZIP,
    MLS_NUMBER,
    SCHOOL_DISTRICT,
    ELEMENTARY_SCHOOL,
    MIDDLE_SCHOOL,
    HIGH_SCHOOL,
    COUNTY,
    ADDRESS,
    POINTS,
    OTHERS
}
