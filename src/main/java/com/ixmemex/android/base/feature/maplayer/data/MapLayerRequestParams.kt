/*
 * Builds the query parameters for a map-layer image request from two corner coordinates, an image
 * size, a set of layers and an optional auth token. The init block checks the size and the layer
 * mix before an instance exists, so toMap can assume both hold. Each MapLayer pairs a layer name
 * with a MapLayerSld style path. toMap writes the layer names and the style names as two
 * comma-separated strings built in the set's iteration order. The nested sealed hierarchies offer
 * the fixed layer and style choices as singleton objects.
 */
package com.ixmemex.android.base.feature.maplayer.data

import com.ixmemex.android.base.feature.LocationCoordinate

/**
 * The params needed to request map layers
 */
data class MapLayerRequestParams(
    private val swCoordinate: LocationCoordinate,
    private val neCoordinate: LocationCoordinate,
    private val layerImgWidth: Int,
    private val layerImgHeight: Int,
    private val layerSet: Set<MapLayer>,
    private val authToken: String?
) {
    /**
     * This runs on every construction, including the data class copy(), so a copy with a bad size
     * or layer mix throws as well.
     */
    init {
        // Both sides must be at least 2. For example, 256x1 throws and 2x2 passes, and zero or
        // negative sizes are rejected too.
        if (layerImgHeight <= 1 || layerImgWidth <= 1) throw IllegalArgumentException("Image height and width must be greater than 1")
        // An empty set passes, because layerSetIsLegit finds nothing to compare.
        if (!layerSetIsLegit(layerSet)) throw IllegalArgumentException("There are incompatible layers in the set")
    }

    /**
     * These are the query keys, plus the fixed client value, that toMap writes.
     */
    companion object {
        const val CLIENT_ID = "CLIENT_ID_PLACEHOLDER"
        const val CLIENT_ID_KEY = "uid"
        const val AUTH_TOKEN_KEY = "SS_CANDY"
        const val BOUNDING_BOX_KEY = "bbox"
        const val LAYERS_KEY = "layers"
        const val SLDS_KEY = "sld"
        const val IMG_WIDTH_KEY = "width"
        const val IMG_HEIGHT_KEY = "height"
    }

    /**
     * Casts the request params into a parameter map ready to be inserted into the REST url
     */
    fun toMap(): Map<String, String> {
        // The client id
        val data: MutableMap<String, String> = mutableMapOf()
        // Every key is written on each call, so the map always holds seven entries. A null token
        // is sent as an empty string rather than left out. The bounding box is ordered longitude
        // then latitude, south-west corner first: sw (lon a, lat b) and ne (lon c, lat d) give
        // "a,b,c,d".
        data[CLIENT_ID_KEY] = CLIENT_ID
        // The auth token
        data[AUTH_TOKEN_KEY] = authToken ?: ""
        // The bounding box
        data[BOUNDING_BOX_KEY] = listOf(
            swCoordinate.longitude,
            swCoordinate.latitude,
            neCoordinate.longitude,
            neCoordinate.latitude
        ).joinToString(",") { it.toString() }
        // The layer names
        data[LAYERS_KEY] = layerSet.joinToString(",") { it.name }
        // The sld paths
        data[SLDS_KEY] = layerSet.joinToString(",") { it.sld.name }
        // Image width and height
        data[IMG_WIDTH_KEY] = layerImgWidth.toString()
        // The layers and sld strings above come from two separate passes over the same set, so
        // they list layers in the same order. For example, {ParcelBoundary, ParcelLabel} gives the
        // parcel name twice in layers, and in sld the Default style and then the Labels style.
        data[IMG_HEIGHT_KEY] = layerImgHeight.toString()
        return data
    }

    /**
     * A sealed class to describe the map layers that can be queried
     * @param name the layers name to query for
     * @param sld the sld file that styles the layer
     */
    sealed class MapLayer private constructor(val name: String, val sld: MapLayerSld) {
        /**
         * A boundary layer accepts any MapLayerSld. Each object here pairs a name constant with
         * the matching Boundary style.
         */
        open class BoundaryLayer(name: String, sld: MapLayerSld) : MapLayer(name, sld) {
            object CitiesBoundary : BoundaryLayer(MapLayer.CITIES_LAYER_NAME, MapLayerSld.Boundary.Cities)
            object CountiesBoundary : BoundaryLayer(COUNTIES_LAYER_NAME, MapLayerSld.Boundary.Counties)
            object ZipcodeBoundary : BoundaryLayer(ZIPCODE_LAYER_NAME, MapLayerSld.Boundary.ZipCode)
            object HighSchoolBoundary : BoundaryLayer(HIGH_SCHOOL_LAYER_NAME, MapLayerSld.Boundary.HighSchool)
            object MiddleSchoolBoundary : BoundaryLayer(MIDDLE_SCHOOL_LAYER_NAME, MapLayerSld.Boundary.MiddleSchool)
            object ElementarySchoolBoundary :
                BoundaryLayer(ELEMENTARY_SCHOOL_LAYER_NAME, MapLayerSld.Boundary.ElementarySchool)

            object NeighborhoodBoundary : BoundaryLayer(NEIGHBORHOOD_LAYER_NAME, MapLayerSld.Boundary.Neighborhood)
            object SubdivisionBoundary : BoundaryLayer(SUBDIVISION_LAYER_NAME, MapLayerSld.Boundary.Subdivision)
            object ParcelBoundary : BoundaryLayer(PARCEL_LAYER_NAME, MapLayerSld.Boundary.Parcel)
        }

        /**
         * The sld parameter is narrowed to MapLayerSld.Label, so a label layer cannot be given a
         * Boundary style. A label object and its boundary counterpart share the same name and
         * differ only in style, which lets layerSetIsLegit accept them together.
         */
        open class LabelLayer(name: String, sld: MapLayerSld.Label) : MapLayer(name, sld) {
            object CitiesLabel : LabelLayer(CITIES_LAYER_NAME, MapLayerSld.Label.Cities)
            object CountiesLabel : LabelLayer(COUNTIES_LAYER_NAME, MapLayerSld.Label.Counties)
            object ZipcodeLabel : LabelLayer(ZIPCODE_LAYER_NAME, MapLayerSld.Label.ZipCode)
            object HighSchoolLabel : LabelLayer(HIGH_SCHOOL_LAYER_NAME, MapLayerSld.Label.HighSchool)
            object MiddleSchoolLabel : LabelLayer(MIDDLE_SCHOOL_LAYER_NAME, MapLayerSld.Label.MiddleSchool)
            object ElementarySchoolLabel :
                LabelLayer(ELEMENTARY_SCHOOL_LAYER_NAME, MapLayerSld.Label.ElementarySchool)

            object NeighborhoodLabel : LabelLayer(NEIGHBORHOOD_LAYER_NAME, MapLayerSld.Label.Neighborhood)
            object SubdivisionLabel : LabelLayer(SUBDIVISION_LAYER_NAME, MapLayerSld.Label.Subdivision)
            object ParcelLabel : LabelLayer(PARCEL_LAYER_NAME, MapLayerSld.Label.Parcel)
        }

        /**
         * These names are what layerSetIsLegit compares. Only PARCEL_LAYER_NAME is exempt from the
         * one-name rule.
         */
        companion object {
            /**
             * This value itself contains a comma, so it reads as two entries once joined into the
             * layers string.
             */
            const val CITIES_LAYER_NAME = "SS.Base.County/County_DOFS,SS.Base.County/County_DOFS"
            const val COUNTIES_LAYER_NAME = "SS.Base.City/City_DOFS"
            const val ZIPCODE_LAYER_NAME = "SS.Base.Postalcode/Postalcode"
            const val HIGH_SCHOOL_LAYER_NAME = "SS.Admin.MP.SchoolAttendanceZones/SCHOOLATTENDANCEZONES_High"
            const val MIDDLE_SCHOOL_LAYER_NAME = "SS.Admin.MP.SchoolAttendanceZones/SCHOOLATTENDANCEZONES_Middle"
            const val ELEMENTARY_SCHOOL_LAYER_NAME = "SS.Admin.MP.SchoolAttendanceZones/SCHOOLATTENDANCEZONES_Primary"
            const val NEIGHBORHOOD_LAYER_NAME = "SS.Admin.MP.Neighborhoods/Neighborhoods"
            const val SUBDIVISION_LAYER_NAME = "SS.Admin.MP.Subdivisions/Subdivisions_DOFS"
            const val PARCEL_LAYER_NAME = "SS.Base.Parcels/Parcels"
        }
    }

    /**
     * What sld file is used to style the map layer
     * @property name Something like Xome.Public.Styles.County/Default.sld.xml
     */
    sealed class MapLayerSld private constructor(val name: String) {
        /**
         * Label styles. HighSchool, MiddleSchool and ElementarySchool share one path, so all three
         * serialize to the same sld entry while staying distinct objects.
         */
        open class Label(name: String) : MapLayerSld(name) {
            object Cities : Label(CITIES_LABEL_SLD_NAME)
            object Counties : Label(COUNTIES_LABEL_SLD_NAME)
            object ZipCode : Label(ZIPCODE_LABEL_SLD_NAME)
            object HighSchool : Label(SCHOOL_LABEL_SLD_NAME)
            object MiddleSchool : Label(SCHOOL_LABEL_SLD_NAME)
            object ElementarySchool : Label(SCHOOL_LABEL_SLD_NAME)
            object Neighborhood : Label(NEIGHBORHOOD_LABEL_SLD_NAME)
            object Subdivision : Label(SUBDIVISION_LABEL_SLD_NAME)
            object Parcel : Label(PARCEL_LABEL_SLD_NAME)

            /**
             * Private, so these paths are reachable only through the Label objects.
             */
            private companion object {
                private const val PARCEL_LABEL_SLD_NAME = "RED.Public.Styles.Parcels/Labels.sld.xml"
                private const val NEIGHBORHOOD_LABEL_SLD_NAME =
                    "Xome.Public.Styles.Neighborhoods/Labels.sld.xml"
                private const val SUBDIVISION_LABEL_SLD_NAME =
                    "Xome.Public.Styles.Subdivisions/Labels.sld.xml"

                @Deprecated("Use this style instead: SS.Admin.MP.SchoolAttendanceZones.styles.SchoolAttendanceZones/Labels.sld.xml")
                const val SCHOOL_LABEL_SLD_NAME =
                    "SS.Admin.MP.SchoolAttendanceZones.styles.SchoolAttendanceZones/Labels.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.Postalcode/Labels.sld.xml")
                const val ZIPCODE_LABEL_SLD_NAME =
                    "Xome.Public.Styles.Postalcode/Labels.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.City/Labels.sld.xml")
                const val COUNTIES_LABEL_SLD_NAME =
                    "Xome.Public.Styles.City/Labels.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.County/Labels.sld.xml")
                const val CITIES_LABEL_SLD_NAME =
                    "Xome.Public.Styles.County/Labels.sld.xml"
            }
        }

        /**
         * Boundary styles mirror the Label set with Default.sld.xml paths, and the three school
         * objects again share one path.
         */
        open class Boundary(name: String) : MapLayerSld(name) {
            object Cities : Boundary(CITIES_BOUNDARY_SLD_NAME)
            object Counties : Boundary(COUNTIES_BOUNDARY_SLD_NAME)
            object ZipCode : Boundary(ZIPCODE_BOUNDARY_SLD_NAME)
            object HighSchool : Boundary(SCHOOL_BOUNDARY_SLD_NAME)
            object MiddleSchool : Boundary(SCHOOL_BOUNDARY_SLD_NAME)
            object ElementarySchool : Boundary(SCHOOL_BOUNDARY_SLD_NAME)
            object Neighborhood : Boundary(NEIGHBORHOOD_BOUNDARY_SLD_NAME)
            object Subdivision : Boundary(SUBDIVISION_BOUNDARY_SLD_NAME)
            object Parcel : Boundary(PARCEL_BOUNDARY_SLD_NAME)

            /**
             * Private, so these paths are reachable only through the Boundary objects.
             */
            private companion object {
                private const val PARCEL_BOUNDARY_SLD_NAME =
                    "RED.Public.Styles.Parcels/Default.sld.xml"
                private const val NEIGHBORHOOD_BOUNDARY_SLD_NAME =
                    "Xome.Public.Styles.Neighborhoods/Default.sld.xml"
                private const val SUBDIVISION_BOUNDARY_SLD_NAME =
                    "Xome.Public.Styles.Subdivisions/Default.sld.xml"

                @Deprecated("Use this style instead: SS.Admin.MP.SchoolAttendanceZones.styles.SchoolAttendanceZones/Default.sld.xml")
                const val SCHOOL_BOUNDARY_SLD_NAME =
                    "SS.Admin.MP.SchoolAttendanceZones.styles.SchoolAttendanceZones/Default.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.Postalcode/Default.sld.xml")
                const val ZIPCODE_BOUNDARY_SLD_NAME =
                    "Xome.Public.Styles.Postalcode/Default.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.City/Default.sld.xml")
                const val COUNTIES_BOUNDARY_SLD_NAME =
                    "Xome.Public.Styles.City/Default.sld.xml"

                @Deprecated("Use this style instead: Xome.Public.Styles.County/Default.sld.xml")
                const val CITIES_BOUNDARY_SLD_NAME =
                    "Xome.Public.Styles.County/Default.sld.xml"
            }
        }
    }

    /**
     * Walks the set in iteration order, skips parcel-named layers, and fails at the first other
     * layer whose name differs from the last non-parcel name seen. For example,
     * {HighSchoolBoundary, HighSchoolLabel, ParcelBoundary} passes, while {CitiesBoundary,
     * ZipcodeLabel} fails on the second element. {ParcelBoundary, ParcelLabel} passes with
     * previousName still null.
     */
    private fun layerSetIsLegit(layerSet: Set<MapLayer>): Boolean {
        var previousName: String? = null
        layerSet.forEach {
            // The parcel layer may be combined with any other layer
            if (it.name == MapLayerRequestParams.MapLayer.PARCEL_LAYER_NAME) return@forEach
            // This return leaves layerSetIsLegit itself, not just the lambda, so the walk stops at
            // the first mismatch.
            if (previousName != null && previousName != it.name) return false
            previousName = it.name
        }
        // This is reached for an empty set, a parcel-only set, or a set whose non-parcel layers
        // all share one name.
        return true
    }
}
