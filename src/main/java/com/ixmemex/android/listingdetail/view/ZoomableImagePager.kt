/*
 * ViewPager that catches IllegalArgumentException from its touch-intercept check and returns
 * false, so the pager does not take that event and it goes on to the child.
 */
package com.ixmemex.android.listingdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ZoomableImagePager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
