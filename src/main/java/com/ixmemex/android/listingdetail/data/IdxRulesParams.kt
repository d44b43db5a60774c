/*
 * Request body posted to the IDX rules endpoint, naming a listing source and the rule ids wanted.
 */
package com.ixmemex.android.listingdetail.data

data class IdxRulesParams(
    val ListingSourceID: Int,
    val iDXRuleIDs: List<Int>,
    val recoId: Int,
)
