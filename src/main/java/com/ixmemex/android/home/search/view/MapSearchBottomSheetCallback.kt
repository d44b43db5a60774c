/*
 * Listens to a bottom sheet and, when it is hidden or collapsed, asks the owning fragment's search
 * view model to reset the listing cards.
 */
package com.ixmemex.android.home.search.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MapSearchBottomSheetCallback(private val fragment: MapSearchFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN
                || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.searchViewModel.userWantToResetListingCards()
        }

    }

    /**
     * Slide progress is ignored; only settled states matter.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        //Do nothing
    }
}
