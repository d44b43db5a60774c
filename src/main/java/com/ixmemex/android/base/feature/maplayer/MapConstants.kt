/*
 * Holds the fixed option lists for the map layer feature: the two map type names and the boundary
 * and label layer choices. Each list is ordered so that a position in it matches the index the map
 * layer options dialog uses for the same choice.
 */
package com.ixmemex.android.base.feature.maplayer

import com.ixmemex.android.base.feature.maplayer.data.MapLayerRequestParams

/**
 * Constants used for map feature
 */

val MAP_TYPE_LIST = listOf("Map", "Satellite")

/**
 * Positions 0 to 7 follow the same order as the layer indices 0 to 7 built in the options dialog,
 * so index 3 picks ElementarySchoolBoundary.
 */
val MAP_LAYERS_BOUNDARY_LIST: List<MapLayerRequestParams.MapLayer.BoundaryLayer> = listOf(
    MapLayerRequestParams.MapLayer.BoundaryLayer.SubdivisionBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.ZipcodeBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.CountiesBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.ElementarySchoolBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.MiddleSchoolBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.HighSchoolBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.NeighborhoodBoundary,
    MapLayerRequestParams.MapLayer.BoundaryLayer.CitiesBoundary,
)

/**
 * Kept in the same order as the boundary list, so one index selects a matching boundary and label
 * pair.
 */
val MAP_LAYERS_LABEL_LIST: List<MapLayerRequestParams.MapLayer.LabelLayer> = listOf(
    MapLayerRequestParams.MapLayer.LabelLayer.SubdivisionLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.ZipcodeLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.CountiesLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.ElementarySchoolLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.MiddleSchoolLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.HighSchoolLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.NeighborhoodLabel,
    MapLayerRequestParams.MapLayer.LabelLayer.CitiesLabel,
)
