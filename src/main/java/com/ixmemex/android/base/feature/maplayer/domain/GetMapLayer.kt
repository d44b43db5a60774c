/*
 * Use case that fetches a map layer image as a Bitmap for a rectangular area, described by Params
 * as south-west and north-east corners, a pixel width and height, and a set of layers.
 */
package com.ixmemex.android.base.feature.maplayer.domain

import android.graphics.Bitmap

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRequestParams
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class GetMapLayer (
    private val mapLayerRepository: MapLayerRepository
): BaseInteractor<Bitmap, GetMapLayer.Params>(){
    /**
     * Forwards every Params field unchanged to MapLayerRepository.getMapLayer and returns its
     * Either as is, so any Failure comes from the repository.
     */
    override suspend fun run(params: Params): Either<Failure, Bitmap> {
        return mapLayerRepository.getMapLayer(params.swCoordinate,params.neCoordinate,params.layerImgWidth,params.layerImgHeight,params.layerSet)
    }

    data class Params (
        val swCoordinate: LocationCoordinate,
        val neCoordinate: LocationCoordinate,
        val layerImgWidth: Int,
        val layerImgHeight: Int,
        val layerSet: Set<MapLayerRequestParams.MapLayer>
    )
}
