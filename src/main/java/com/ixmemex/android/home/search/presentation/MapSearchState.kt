/*
 * Models the map search mode as a closed hierarchy: panning, near-me (default or user-initiated)
 * and drawing, the last two split into ongoing and completed stages. Only the user-initiated
 * ongoing stage holds another MapSearchState.
 */
package com.ixmemex.android.home.search.presentation

sealed class MapSearchState {
    class Panning: MapSearchState()

    sealed class NearMe: MapSearchState() {
        sealed class DefaultPanning: NearMe() {
            class Ongoing: DefaultPanning()
            class Completed : DefaultPanning()
        }

        sealed class UserInitiated : NearMe() {
            class Ongoing(val prevSearchState: MapSearchState) : UserInitiated()
            class Completed : UserInitiated()
        }

    }

    sealed class Draw: MapSearchState() {
        class Ongoing: Draw()
        class Completed : Draw()
    }
}
