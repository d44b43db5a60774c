/*
 * Wraps a single media URL string as an immutable value.
 */
package com.ixmemex.android.base.feature.listing.data

data class Media(val mediaUrl: String) {

}
