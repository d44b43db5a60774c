/*
 * Gson model for the endpoint's reply, holding the valuation and the chart figures.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-arg constructor exists and absent keys keep the empty
 * objects; an explicit JSON null still yields null.
 */
@Keep
data class RentalAvmResponse(
    @SerializedName("rentalValuationEstimate") var rentalValuationEstimate: RentalValuationEstimate? = RentalValuationEstimate(),
    @SerializedName("rentalChartEstimate") var rentalChartEstimate: RentalChartEstimate? = RentalChartEstimate()
)
