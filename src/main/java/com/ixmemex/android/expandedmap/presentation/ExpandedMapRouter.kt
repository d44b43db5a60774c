/*
 * Navigation targets the view model emits: layer options, or a property by ID.
 */
package com.ixmemex.android.expandedmap.presentation

sealed class ExpandedMapRouter {
    class OpenMapLayerOptions : ExpandedMapRouter()
    data class GotoPublicProperty(val propertyID: String) : ExpandedMapRouter()
}
