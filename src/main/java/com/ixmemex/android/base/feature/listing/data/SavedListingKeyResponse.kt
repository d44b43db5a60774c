package com.ixmemex.android.base.feature.listing.data

/**
 * Response object
 * */
data class SavedListingKeyResponse(
    val savedPropertyKey: Long? = null
)
