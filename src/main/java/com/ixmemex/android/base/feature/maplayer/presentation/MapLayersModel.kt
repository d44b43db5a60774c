/*
 * Mutable holder for one map layer option's icon, label, tag and selected state; toString prints
 * all four.
 */
package com.ixmemex.android.base.feature.maplayer.presentation

class MapLayersModel(
    var layerIcon: Int,
    var layerText: String,
    var layerTag: Int,
    var isSelected: Boolean) {
    override fun toString(): String {
        return "$layerIcon, layerText $layerText, layerTag $layerTag, isSelected $isSelected"
    }
}
