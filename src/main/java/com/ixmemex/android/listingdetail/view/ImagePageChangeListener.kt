package com.ixmemex.android.listingdetail.view

import androidx.viewpager.widget.ViewPager

/**
 * Page change listener that tells the ViewModel which image the user is viewing.
 */
class ImagePageChangeListener(private val fragment: ListingDetailFragment) :
    ViewPager.OnPageChangeListener {

    /**
     * Only page selection is reported; the view model receives the zero-based index of the newly
     * selected image.
     */
    override fun onPageSelected(position: Int) {
        fragment.listingDetailViewModel.userWantsToViewImageAt(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // not used
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // not used
    }
}
