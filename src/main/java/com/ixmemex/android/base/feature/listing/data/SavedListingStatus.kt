package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.util.presentation.ToggleActionState

import java.io.Serializable

/**
 * Saved state of a listing
 * */
data class SavedListingStatus(
    val listingKey: String,
    val savedPropertyKey: String?,
    val saveStatus: ToggleActionState
) : Serializable
