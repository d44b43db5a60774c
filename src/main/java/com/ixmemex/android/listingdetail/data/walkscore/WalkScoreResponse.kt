/*
 * Models the score reply as a required status plus an optional walk score number, description, and
 * bike and transit items, all defaulting to null.
 */
package com.ixmemex.android.listingdetail.data.walkscore

import com.ixmemex.android.listingdetail.WalkScoreItem

data class WalkScoreResponse(
    val status: Int,
    val walkscore: Int? = null,
    val description: String? = null,
    val bike: WalkScoreItem? = null,
    val transit: WalkScoreItem? = null
)
