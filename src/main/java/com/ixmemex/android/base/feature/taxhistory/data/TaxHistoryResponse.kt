/*
 * Holds one property's tax history: its address fields, an evaluation date string and its list of
 * events, with every field defaulted.
 */
package com.ixmemex.android.base.feature.taxhistory.data

data class TaxHistoryResponse(
        val city: Any? = null,
        val evaluatedOn: String = "",
        val events: List<TaxHistoryEvent> = emptyList(),
        val state: Any? = null,
        val streetAddress: String = "",
        val zip: String = ""
)
