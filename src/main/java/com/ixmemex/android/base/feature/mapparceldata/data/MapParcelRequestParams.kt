/*
 * Request body that wraps the bounding box sent to the valuation pins endpoint.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

data class MapParcelRequestParams (
    private val BoundingBox: BoundingBoxParams
)
