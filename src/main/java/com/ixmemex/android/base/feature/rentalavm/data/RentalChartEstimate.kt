/*
 * Chart figures from the reply: vacancy rate, average rent and its trend, all whole numbers.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent key reads as null rather than zero.
 */
@Keep
data class RentalChartEstimate(
    @SerializedName("vacancyRate") var vacancyRate: Int? = null,
    @SerializedName("averageRentalPrice") var averageRentalPrice: Int? = null,
    @SerializedName("averageRentalTrend") var averageRentalTrend: Int? = null
)
