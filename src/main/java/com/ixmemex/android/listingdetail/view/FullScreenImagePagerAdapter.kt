/*
 * Supplies one full-screen, zoomable page per image URL to a ViewPager. instantiateItem inflates a
 * page, starts loading the URL at that position into its PhotoView and adds it to the container,
 * returning the page view as its key; destroyItem cancels loading on that view and removes it.
 * getCount is the number of URLs, so positions run from 0 to size minus one.
 */
package com.ixmemex.android.listingdetail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.github.chrisbanes.photoview.PhotoView
import com.ixmemex.android.base.util.view.extension.cancelImageLoading
import com.ixmemex.android.listingdetail.R

/**
 * Adapter for displaying full screen images. Supports pinch-to-zoom by wrapping images
 * in PhotoView.
 */
class FullScreenImagePagerAdapter(
    private val context: Context?,
    private val imageUrls: List<String>,
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View =
            inflater.inflate(R.layout.layout_image_pager_full_screen, container, false)
        val fullScreenImageView = view.findViewById<PhotoView>(R.id.full_screen_image)

        fullScreenImageView.loadFullSizeImage(imageUrls[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        val imageView = view.findViewById<PhotoView>(R.id.full_screen_image)
        imageView.cancelImageLoading()
        container.removeView(view)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view == obj as View
    }

    override fun getCount(): Int {
        return imageUrls.size
    }
}
