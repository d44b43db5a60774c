/*
 * Enumerates four commute travel modes, each built from a lowercase mode string.
 */
package com.ixmemex.android.base.feature.commute

enum class TravelMode(mode: String) {
    DRIVING("driving"),
    TRANSIT("transit"),
    BICYCLING("bicycling"),
    WALKING("walk")
}
