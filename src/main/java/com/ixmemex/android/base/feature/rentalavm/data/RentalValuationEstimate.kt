/*
 * Valuation details for one property: a low-to-high rent range, the central estimate and a
 * confidence percentage, plus the address and property facts echoed by the service. Money and
 * percentages arrive as integers. Evaluation time is kept as an unparsed string.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must check each value before display.
 */
@Keep
data class RentalValuationEstimate(
    @SerializedName("priceLow") var priceLow: Int? = null,
    @SerializedName("priceHigh") var priceHigh: Int? = null,
    @SerializedName("rentalValuation") var rentalValuation: Int? = null,
    @SerializedName("confidencePct") var confidencePct: Int? = null,
    @SerializedName("propertyTypeCode") var propertyTypeCode: String? = null,
    @SerializedName("bedrooms") var bedrooms: Int? = null,
    @SerializedName("propertyType") var propertyType: String? = null,
    @SerializedName("streetAddress") var streetAddress: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("zip") var zip: String? = null,
    @SerializedName("evaluatedOn") var evaluatedOn: String? = null
)
