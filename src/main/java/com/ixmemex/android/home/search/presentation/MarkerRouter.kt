/*
 * Marker events: reset or click of a marker view carrying its MarkerViewInfo, or opening the
 * public record activity for a property ID.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.home.search.data.MarkerViewInfo

sealed class MarkerRouter {
    data class ResetMarkerView(val markerViewInfo: MarkerViewInfo) : MarkerRouter()
    data class MarkerViewClicked(val markerViewInfo: MarkerViewInfo) : MarkerRouter()
    data class OpenPublicRecordActivity(val propertyId: String) : MarkerRouter()
}
