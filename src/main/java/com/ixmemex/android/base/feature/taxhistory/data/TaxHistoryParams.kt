/*
 * Request body for TaxHistoryApi. Both street address and zip are required.
 */
package com.ixmemex.android.base.feature.taxhistory.data

data class TaxHistoryParams(
    var streetAddress: String,
    var zip: String
)
