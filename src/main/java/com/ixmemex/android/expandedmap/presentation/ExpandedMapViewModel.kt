/*
 * Holds the expanded map state for the view as LiveData: the given ExpandedMapInfo, the chosen map
 * type, layer and POI toggle, a boundary bitmap and parcel values. User actions either update
 * these values, post an ExpandedMapRouter target to expandedMapRouter, or run the GetMapLayer and
 * FetchMapParcelValues use cases. Their results are split by either into failure and success
 * handlers that wrap them in LoadableState. isDarkMode only defers to ThemeHelper.
 */
package com.ixmemex.android.expandedmap.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.maplayer.MAP_TYPE_LIST
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRequestParams
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRequestParams
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.themes.ThemeHelper

class ExpandedMapViewModel(
    expandedMapInfo: ExpandedMapInfo,
    private val getMapLayer: GetMapLayer,
    private val fetchMapParcelValues: FetchMapParcelValues,
    private val themeHelper: ThemeHelper
): ViewModel() {

    /**
     * Set once in init to the constructor's ExpandedMapInfo and never changed afterwards.
     */
    private val _currentMapLocations = MutableLiveData<ExpandedMapInfo>()
    val currentMapLocations: LiveData<ExpandedMapInfo> get() = _currentMapLocations

    /**
     * Receives a target from userWantsToChangeMapLayerOptions and userWantsToGotoPublicProperty.
     */
    val expandedMapRouter = SingleLiveEvent<ExpandedMapRouter>()

    /**
     * Position in MAP_TYPE_LIST, or -1 when indexOf finds no matching name.
     */
    private val _currentMapTypeIndex = MutableLiveData<Int>()
    val currentMapTypeIndex: LiveData<Int> get() = _currentMapTypeIndex

    private val _currentPoiSelectedState = MutableLiveData<Boolean>()
    val currentPoiSelectedState: LiveData<Boolean> get() = _currentPoiSelectedState

    private val _currentMapLayersIndex = MutableLiveData<Int>()
    val currentMapLayersIndex: LiveData<Int> get() = _currentMapLayersIndex

    private val _currentMapLayersBoundaryBitmap = MutableLiveData<LoadableState<Bitmap>>()
    val currentMapLayersBoundaryBitmap: LiveData<LoadableState<Bitmap>> get() = _currentMapLayersBoundaryBitmap

    private val _currentMapParcelValues = MutableLiveData<LoadableState<List<MapParcelResponse>>>()
    val currentMapParcelValues: LiveData<LoadableState<List<MapParcelResponse>>> get() = _currentMapParcelValues

    init {
        _currentMapLocations.value = expandedMapInfo
        // Starts at -1 until userHasChangedMapLayerOptions stores a chosen index.
        _currentMapLayersIndex.value = -1
        // Defaults to the "Map" entry; it becomes -1 if MAP_TYPE_LIST has no such name.
        _currentMapTypeIndex.value = MAP_TYPE_LIST.indexOf("Map")
        _currentPoiSelectedState.value = true
    }

    fun userWantsToChangeMapLayerOptions() {
        expandedMapRouter.value = ExpandedMapRouter.OpenMapLayerOptions()
    }

    fun userHasChangedMapLayerOptions(index: Int, mapType: String, poiChecked: Boolean) {
        // Each of the three values is set on its own, so observers see three separate updates.
        _currentMapLayersIndex.value = index
        _currentMapTypeIndex.value = MAP_TYPE_LIST.indexOf(mapType)
        _currentPoiSelectedState.value = poiChecked
    }

    fun userWantToViewUpdatedBoundaryLayer() {
        // Setting a MutableLiveData to its own value still notifies its observers, so anything
        // watching the layer index runs again with the same index.
        _currentMapLayersIndex.value = _currentMapLayersIndex.value
    }

    /**
     * Unlike parcel values, no LoadInProgress is posted first, so the bitmap LiveData keeps its
     * last state until a success arrives.
     */
    fun userWantsToViewMapBoundaryLayer(
        swCoordinate: LocationCoordinate,
        neCoordinate: LocationCoordinate,
        layerImgWidth: Int,
        layerImgHeight: Int,
        layerSet: Set<MapLayerRequestParams.MapLayer>
    ) {
        getMapLayer.execute(
            {
                // Failure goes to the first handler and the bitmap to the second.
                it.either(::handleMapLayersBoundaryFailure, ::handleMapLayersBoundarySuccess)
            },
            GetMapLayer.Params(swCoordinate, neCoordinate, layerImgWidth, layerImgHeight, layerSet)
        )
    }

    fun userWantsToViewParcelValues(mapParcelRequestParams: MapParcelRequestParams) {
        // Observers see loading before the request starts; a failure or a non-null result then
        // replaces it.
        _currentMapParcelValues.value = LoadableState.LoadInProgress()
        fetchMapParcelValues.execute(
            {
                it.either(::handleMapParcelValueFailure, ::handleMapParcelValueSuccess)
            },
            FetchMapParcelValues.Params(mapParcelRequestParams)
        )
    }

    internal fun handleMapLayersBoundarySuccess(data: Bitmap?) {
        _currentMapLayersBoundaryBitmap.value = LoadableState.LoadSuccess(data!!)
    }

    internal fun handleMapLayersBoundaryFailure(failure: Failure) {
        // Boundary layer failures are ignored.
    }

    internal fun handleMapParcelValueFailure(failure: Failure) {
        _currentMapParcelValues.value = LoadableState.LoadFailed(failure)
    }

    /**
     * A null list returns early, so the LiveData keeps its LoadInProgress state from
     * userWantsToViewParcelValues.
     */
    internal fun handleMapParcelValueSuccess(data: List<MapParcelResponse>?) {
        if (data == null) {
            return
        } else {
            _currentMapParcelValues.value = LoadableState.LoadSuccess(data)
        }
    }

    fun userWantsToGotoPublicProperty(propertyId: String) {
        expandedMapRouter.value = ExpandedMapRouter.GotoPublicProperty(propertyId)
    }

    fun isDarkMode(): Boolean {
        return themeHelper.isDarkMode()
    }
}
