/*
 * Request body for the rental valuation POST, built from an address and zip.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import androidx.annotation.Keep

@Keep
data class RentalAvmParams(
    var streetAddress: String,
    var zip: String
)
