package com.ixmemex.android.base.feature.listing.data

/** A place a search is limited to, sent inside SearchRequestParams.locations. */
data class Location(val name: String, val type: String, val value: String)
