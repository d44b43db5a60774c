/*
 * Keeps two TextViews, the second holding a value, together in one reassignable holder.
 */
package com.ixmemex.android.listingdetail

import android.widget.TextView

/**
 * Equality and hashCode use both views, so reassigning either field changes them.
 */
data class PropertyActivityTextView(
    var textView: TextView,
    var valueTextView: TextView
)
