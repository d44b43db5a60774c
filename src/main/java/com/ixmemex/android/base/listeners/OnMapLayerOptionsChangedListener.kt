package com.ixmemex.android.base.listeners

interface OnMapLayerOptionsChangedListener {
    fun onMapLayerOptionsChanged(index: Int, mapType: String, isPoiChecked: Boolean)
}
