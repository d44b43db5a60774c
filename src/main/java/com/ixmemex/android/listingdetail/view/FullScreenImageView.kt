/*
 * Loads a URL into an ImageView with Glide, showing the full-screen placeholder while loading and
 * on error, without a fade animation.
 */
package com.ixmemex.android.listingdetail.view

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixmemex.android.listingdetail.R

fun ImageView.loadFullSizeImage(url: String) {
    Glide.with(context)
        .load(url)
        .error(R.drawable.placeholder_listing_image_full_screen)
        .placeholder(R.drawable.placeholder_listing_image_full_screen)
        .dontAnimate()
        .into(this)
}
