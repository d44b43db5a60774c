/*
 * Translates the app's search state into the request parameters for the listing search, and turns
 * a stored Location back into a search suggestion. The main entry point branches on the kind of
 * search. Suggestion searches become Location entries with type tags. Map panning and drawn shapes
 * carry map bounds. Saved searches reuse their stored params. Every path except the saved one
 * builds params the same way: FilterCriteria is serialized to JSON with Gson, parsed back as
 * SearchRequestParams, and passed through mapFilterParamsRestrictions, which sets placeholder
 * values to null. The tag constants are shared by the forward and reverse mappings, so both when
 * blocks must stay in step.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.Gson
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionSubType
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.util.extension.mergeIntoString

/**
 * Holds no state, so one instance can serve any number of calls.
 */
open class RemoteEntityMapper {

    /**
     * These type tags are written into Location.type, and
     * mapSearchCriteriaRequestToSearchSuggestion matches the same strings to rebuild the
     * suggestion type, so renaming one breaks restoring stored locations.
     */
    companion object {
        const val STATE_TAG = "State"
        const val CITY_TAG = "City"
        const val ZIP_CODE_TAG = "Zip Code"
        const val CURRENT_LOCATION_TAG = "Current Location"
        const val NEIGHBORHOOD_TAG = "Neighborhood"
        const val RADIUS_TAG = "radius"
        const val REGION_CITY_TAG = "Region City"
        const val REGION_ZIP_TAG = "Region Zip"
        const val MLS_NUMBER_TAG = "MLS #"
        const val SCHOOL_DISTRICT_TAG = "School District"
        const val ELEMENTARY_SCHOOL_TAG = "Elementary School"
        const val MIDDLE_SCHOOL_TAG = "Middle School"
        const val HIGH_SCHOOL_TAG = "High School"
        const val COUNTY_TAG = "County"
        const val ADDRESS_TAG = "Address"
        const val POINTS_TAG = "points"
    }

    /**
     * Builds the request for any search type. Null criteria, or a search type that no branch
     * names, ends in the last else path: filters only, with an empty location list and a null
     * zoom.
     */
    fun mapSearchCriteriaToSearchCriteriaRequest(
        criteria: SearchCriteria?,
        filterCriteria: FilterCriteria?
    ): SearchRequestParams {
        // Only assigned for suggestion searches
        lateinit var mapBoundsFromSearchSuggestion: MapBounds
        // Each suggestion becomes its own one-element inner list, so two chosen suggestions A and
        // B give [[A], [B]]. Every other search type gets an empty list here.
        val locations = when (val searchType = criteria?.searchType) {
            is SearchType.UsingSuggestions -> {
                mapBoundsFromSearchSuggestion = searchType.mapBounds
                searchType.choice.map { suggestion ->
                    val locationName = when (suggestion.type == SearchSuggestionType.ADDRESS &&
                            suggestion.subType == SearchSuggestionSubType.FULL_ADDRESS) {
                        // A full street address is used alone as the name, while every other
                        // suggestion has its city and state merged in by mergeIntoString.
                        true -> suggestion.displayName
                        false -> listOf(suggestion.displayName, suggestion.city, suggestion.state).mergeIntoString()
                    }
                    val locationType = when (suggestion.type) {
                        SearchSuggestionType.STATE -> STATE_TAG
                        SearchSuggestionType.CITY -> CITY_TAG
                        SearchSuggestionType.ZIP_CODE -> ZIP_CODE_TAG
                        SearchSuggestionType.CURRENT_LOCATION -> CURRENT_LOCATION_TAG
                        SearchSuggestionType.NEIGHBORHOOD -> NEIGHBORHOOD_TAG
                        SearchSuggestionType.RADIUS -> RADIUS_TAG
                        SearchSuggestionType.REGION_CITY -> REGION_CITY_TAG
                        SearchSuggestionType.REGION_ZIP -> REGION_ZIP_TAG
                        SearchSuggestionType.MLS_NUMBER -> MLS_NUMBER_TAG
                        SearchSuggestionType.SCHOOL_DISTRICT -> SCHOOL_DISTRICT_TAG
                        SearchSuggestionType.ELEMENTARY_SCHOOL -> ELEMENTARY_SCHOOL_TAG
                        SearchSuggestionType.MIDDLE_SCHOOL -> MIDDLE_SCHOOL_TAG
                        SearchSuggestionType.HIGH_SCHOOL -> HIGH_SCHOOL_TAG
                        SearchSuggestionType.COUNTY -> COUNTY_TAG
                        SearchSuggestionType.ADDRESS -> ADDRESS_TAG
                        SearchSuggestionType.POINTS -> POINTS_TAG
                        // OTHERS gets an empty tag, which the reverse mapping turns back into
                        // OTHERS through its else branch.
                        SearchSuggestionType.OTHERS -> ""
                    }
                    // Neighborhoods, schools and drawn points are identified by their bId
                    val locationValue = when (suggestion.type) {
                        // Cities send the display name and state merged by mergeIntoString with
                        // its flag set to false, rather than the name built above.
                        SearchSuggestionType.CITY ->
                            listOf(suggestion.displayName, suggestion.state).mergeIntoString(false)
                        // A missing bId is sent as an empty string, not null.
                        SearchSuggestionType.NEIGHBORHOOD, SearchSuggestionType.POINTS,
                        SearchSuggestionType.SCHOOL_DISTRICT, SearchSuggestionType.ELEMENTARY_SCHOOL,
                        SearchSuggestionType.MIDDLE_SCHOOL, SearchSuggestionType.HIGH_SCHOOL -> suggestion.bId ?: ""
                        // The MLS value is the bare display name, without the city and state that
                        // were merged into the name.
                        SearchSuggestionType.MLS_NUMBER -> suggestion.displayName
                        else -> locationName
                    }
                    listOf(Location(name = locationName, type = locationType, value = locationValue))
                }
            }
            else -> {
                emptyList()
            }
        }
        // This is a second dispatch on the same search type. Suggestion searches fall through to
        // the else branch, where the locations built above are used.
        return when (criteria?.searchType) {
            is SearchType.UsingMapPanningSearch -> {
                mapBoundsOfMapToSearchRequestParams(
                    mapBounds = criteria.searchType.mapBounds,
                    filterCriteria = filterCriteria,
                    zoom = criteria.zoom
                )
            }
            is SearchType.UsingMapDrawnPointsSearch -> {
                mapDrawnPointsToSearchRequestParams(
                    mapBounds = criteria.searchType.mapBounds,
                    drawnLocations = criteria.searchType.location,
                    filterCriteria = filterCriteria,
                    zoom = criteria.zoom
                )
            }
            is SearchType.UsingPreviousSavedSearch -> {
                // Any filterCriteria passed in is ignored here. apply mutates the params object
                // held inside the saved search, so its zoom changes for every later reader of that
                // object too.
                criteria.searchType.searchRequestParams.apply {
                    zoom = criteria.zoom
                }
            }
            else -> {
                // The lateinit bounds are only read under this check. They are set only in the
                // suggestion branch above, so reading them on any other path would throw
                // UninitializedPropertyAccessException.
                if (criteria?.searchType is SearchType.UsingSuggestions) {
                    mapFilterCriteriaToSearchRequestParams(
                        locations = locations,
                        filterCriteria = filterCriteria,
                        zoom = criteria?.zoom,
                        bounds = mapBoundsFromSearchSuggestion
                    )
                } else {
                    // A null filterCriteria becomes "{}", which gives params with no filter fields
                    // set. The locations list here is always empty because no suggestions were
                    // given.
                    val json = filterCriteria?.let { Gson().toJson(it) } ?: "{}"
                    mapFilterParamsRestrictions(Gson().fromJson(json, SearchRequestParams::class.java)).apply {
                        this.locations = locations
                        this.zoom = criteria?.zoom
                    }
                }
            }
        }
    }

    /**
     * Rebuilds a suggestion from a stored Location by splitting its name on commas. "Austin, TX"
     * gives displayName "Austin" and state "TX". "Main St, Austin, TX" gives displayName "Main
     * St", city "Austin" and state "TX". Four or more parts give an empty displayName, and so does
     * an empty name, which splits into one empty part.
     */
    fun mapSearchCriteriaRequestToSearchSuggestion(location: Location): SearchSuggestion {
        val delimiter = ','
        val parsedName = location.name.split(delimiter)

        var suggestionCity: String? = null
        var suggestionState: String? = null
        val suggestionDisplayName =
            if (parsedName.size == 1) {
                parsedName[0].trim()
            } else {
                if (parsedName.size == 2) {
                    suggestionState = parsedName[1].trim()
                    parsedName[0].trim()
                } else {
                    if (parsedName.size == 3) {
                        suggestionState = parsedName[2].trim()
                        suggestionCity = parsedName[1].trim()
                        parsedName[0].trim()
                    } else {
                        ""
                    }
                }
            }

        return SearchSuggestion(
            displayName = suggestionDisplayName,
            type = when (location.type) {
                STATE_TAG -> SearchSuggestionType.STATE
                CITY_TAG -> SearchSuggestionType.CITY
                ZIP_CODE_TAG -> SearchSuggestionType.ZIP_CODE
                CURRENT_LOCATION_TAG -> SearchSuggestionType.CURRENT_LOCATION
                NEIGHBORHOOD_TAG -> SearchSuggestionType.NEIGHBORHOOD
                RADIUS_TAG -> SearchSuggestionType.RADIUS
                REGION_CITY_TAG -> SearchSuggestionType.REGION_CITY
                REGION_ZIP_TAG -> SearchSuggestionType.REGION_ZIP
                MLS_NUMBER_TAG -> SearchSuggestionType.MLS_NUMBER
                SCHOOL_DISTRICT_TAG -> SearchSuggestionType.SCHOOL_DISTRICT
                HIGH_SCHOOL_TAG -> SearchSuggestionType.HIGH_SCHOOL
                ELEMENTARY_SCHOOL_TAG -> SearchSuggestionType.ELEMENTARY_SCHOOL
                MIDDLE_SCHOOL_TAG -> SearchSuggestionType.MIDDLE_SCHOOL
                COUNTY_TAG -> SearchSuggestionType.COUNTY
                ADDRESS_TAG -> SearchSuggestionType.ADDRESS
                POINTS_TAG -> SearchSuggestionType.POINTS
                else -> SearchSuggestionType.OTHERS
            },
            subType = SearchSuggestionSubType.OTHERS,
            city = suggestionCity,
            state = suggestionState,
            bId = when (location.type) {
                SCHOOL_DISTRICT_TAG, HIGH_SCHOOL_TAG, MIDDLE_SCHOOL_TAG,
                ELEMENTARY_SCHOOL_TAG, NEIGHBORHOOD_TAG, POINTS_TAG -> location.value
                else -> null
            },
            propertyId = null,
            listingIds = null,
            country = "United States"
        )
    }

    /**
     * Map panning search: filters plus the visible bounds and zoom, with no locations assigned.
     */
    private fun mapBoundsOfMapToSearchRequestParams(
        mapBounds: MapBounds,
        filterCriteria: FilterCriteria?,
        zoom: Int?
    ): SearchRequestParams {
        val json = filterCriteria?.let { Gson().toJson(it) } ?: "{}"
        val searchRequestParams = Gson().fromJson(json, SearchRequestParams::class.java)
        return mapFilterParamsRestrictions(searchRequestParams).apply {
            this.searchMapNeLat = mapBounds.searchMapNeLat
            this.searchMapNeLong = mapBounds.searchMapNeLong
            this.searchMapSwLat = mapBounds.searchMapSwLat
            this.searchMapSwLong = mapBounds.searchMapSwLong
            this.zoom = zoom
        }
    }

    /**
     * Drawn-shape search: works like panning, but also sends the drawn point lists unchanged as
     * locations.
     */
    private fun mapDrawnPointsToSearchRequestParams(
        mapBounds: MapBounds,
        drawnLocations: List<List<Location>>,
        filterCriteria: FilterCriteria?,
        zoom: Int?
    ): SearchRequestParams {
        val json = filterCriteria?.let { Gson().toJson(it) } ?: "{}"
        val searchRequestParams = Gson().fromJson(json, SearchRequestParams::class.java)

        return mapFilterParamsRestrictions(searchRequestParams).apply {
            this.searchMapNeLat = mapBounds.searchMapNeLat
            this.searchMapNeLong = mapBounds.searchMapNeLong
            this.searchMapSwLat = mapBounds.searchMapSwLat
            this.searchMapSwLong = mapBounds.searchMapSwLong
            this.locations = drawnLocations
            this.zoom = zoom
        }
    }

    private fun mapFilterCriteriaToSearchRequestParams(
        locations: List<List<Location>>?,
        filterCriteria: FilterCriteria?,
        zoom: Int?,
        bounds: MapBounds
    ): SearchRequestParams {
        val json = filterCriteria?.let { Gson().toJson(it) } ?: "{}"
        val searchRequestParams = Gson().fromJson(json, SearchRequestParams::class.java)
        return mapFilterParamsRestrictions(searchRequestParams).apply {
            // If locations is null, zoom and bounds are left as parsed as well, not just
            // locations.
            locations?.let {
                this.locations = it
                this.zoom = zoom
                this.searchMapSwLong = bounds.searchMapSwLong
                this.searchMapSwLat = bounds.searchMapSwLat
                this.searchMapNeLong = bounds.searchMapNeLong
                this.searchMapNeLat = bounds.searchMapNeLat
            }
        }
    }

    /**
     * Applies new filters to an existing search. Filter fields come fresh from filterCriteria,
     * while locations and bounds are copied from the given params. Any filter values held in those
     * params are dropped.
     */
    fun mapFilterAndSearchCriteriaToSearchRequestParams(
        searchRequestParams: SearchRequestParams,
        filterCriteria: FilterCriteria?,
        zoom: Int?
    ): SearchRequestParams {
        val json = filterCriteria?.let { Gson().toJson(it) } ?: "{}"
        val filterRequestParams = Gson().fromJson(json, SearchRequestParams::class.java)
        return mapFilterParamsRestrictions(filterRequestParams).apply {
            this.locations = searchRequestParams.locations
            this.searchMapNeLat = searchRequestParams.searchMapNeLat
            this.searchMapNeLong = searchRequestParams.searchMapNeLong
            this.searchMapSwLat = searchRequestParams.searchMapSwLat
            this.searchMapSwLong = searchRequestParams.searchMapSwLong
            this.zoom = zoom
        }
    }

    /**
     * Mutates and returns the same instance. Empty listing types, blank or "0" view ids, zero
     * stories or days on market, an association fee of -1 and false flags are all set to null.
     */
    fun mapFilterParamsRestrictions(requestParams: SearchRequestParams): SearchRequestParams {
        return requestParams.apply {
            if (this.listingTypeId?.isEmpty() == true) {
                this.listingTypeId = null
            }

            if (this.propertyViewIDs.isNullOrEmpty() || this.propertyViewIDs == "0") {
                this.propertyViewIDs = null
            } else {
                // For example, "1~4" becomes "1,4", and a single value "2" stays "2".
                this.propertyViewIDs = this.propertyViewIDs?.split("~")?.joinToString(",") //Actual filter value is separated with `~`
            }

            if (this.maxStories == 0) {
                this.maxStories = null
            }
            if (this.cumulativeDaysOnMarket == 0) this.cumulativeDaysOnMarket = null
            if (this.associationFee == -1) this.associationFee = null
            // Each of these flags is kept only when true; false becomes null.
            if (this.priceReduced == false) this.priceReduced = null
            if (this.garageCd == false) this.garageCd = null
            if (this.accessible == false) this.accessible = null
        }
    }

}
