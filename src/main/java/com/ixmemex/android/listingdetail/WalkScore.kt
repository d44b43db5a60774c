/*
 * Groups walk, bike and transit scores, any of which may be null.
 */
package com.ixmemex.android.listingdetail

data class WalkScore(
    val walk: WalkScoreItem?,
    val bike: WalkScoreItem?,
    val transit: WalkScoreItem?
)
