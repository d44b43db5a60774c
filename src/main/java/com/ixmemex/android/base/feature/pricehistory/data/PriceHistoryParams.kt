/*
 * Street address and zip sent as the price-history request body.
 */
package com.ixmemex.android.base.feature.pricehistory.data

data class PriceHistoryParams(
    var streetAddress: String,
    var zip: String
)
