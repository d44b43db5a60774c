/*
 * Builds the query string parameters for a map highlights request. The caller supplies the
 * address, city, state and auth token, and toMap merges them with fixed values for fields,
 * version, data sources, output format, schema display and a parcels link.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

data class MapHighlightsRequestParams(
    private val address: String,
    private val city: String,
    private val state: String,
    private val authToken: String
) {

    /**
     * Each call returns a new mutable map of ten entries, so a caller can add or change entries
     * without affecting later calls.
     */
    fun toMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params[AUTH_TOKEN_KEY] = authToken
        params[ADDRESS_KEY] = address
        params[CITY_KEY] = city
        params[STATE_KEY] = state
        params[FIELDS_KEY] = FIELDS_VALUE
        params[V_KEY] = LATEST_VALUE
        params[DATA_SOURCE_KEY] = DATASOURCE_VALUE
        params[OUTPUT_KEY] = OUTPUT_VALUE
        // This is the only value written as a literal rather than as a companion constant.
        params[SHOW_SCHEMA_KEY] = "false"
        params[LINKS_KEY] = PARCELS_LINK_VALUE
        return params
    }

    companion object {
        const val AUTH_TOKEN_KEY = "SS_CANDY"
        const val ADDRESS_KEY = "address"
        const val CITY_KEY = "city"
        const val STATE_KEY = "state"
        const val FIELDS_KEY = "fields"
        const val FIELDS_VALUE = "*,[resource](*)"
        const val V_KEY = "v"
        const val LATEST_VALUE = "latest"
        const val DATA_SOURCE_KEY = "datasource"
        const val DATASOURCE_VALUE = "PARCELS,STREET_CENTERLINE"
        const val OUTPUT_KEY = "output"
        const val OUTPUT_VALUE = "json"
        const val SHOW_SCHEMA_KEY = "showschema"
        const val LINKS_KEY = "links"
        const val PARCELS_LINK_VALUE = "{PARCELS:{Class:'Dmp.Neptune.Links.KeyLink',To:'SS.Base.Parcels/Parcels',FromKey:'LOCID',ToKey:'LOCID'}}"
    }
}
