/*
 * Holds the keys and property URL of one saved listing, each of which may be null.
 */
package com.ixmemex.android.saved.data.savedlisting

data class SavedListingItem(
        val savedPropertyKey: String?,
        val listingKey: String?,
        val contactKey: String?,
        val propertyUrl: String?)
