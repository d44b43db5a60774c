/*
 * Price-history result holding the events and the evaluated address, with every field nullable.
 */
package com.ixmemex.android.base.feature.pricehistory.data

data class PriceHistoryResponse(
    val events: List<EventInfo>?,
    val streetAddress: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val evaluatedOn: String?
)
