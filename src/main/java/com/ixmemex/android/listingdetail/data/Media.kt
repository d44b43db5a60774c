/*
 * Wraps a single media URL string.
 */
package com.ixmemex.android.listingdetail.data

data class Media(
    val mediaUrl: String
)
