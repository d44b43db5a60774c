/*
 * Holds one score with optional description and summary text.
 */
package com.ixmemex.android.listingdetail

data class WalkScoreItem(
    val score: Int,
    val description: String?,
    val summary: String?
)
