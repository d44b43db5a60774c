/*
 * Holds one price-history event and its percent change rounded to two places.
 */
package com.ixmemex.android.base.feature.pricehistory.data

import java.math.BigDecimal
import java.math.RoundingMode

data class EventInfo(
    var event: String?,
    var recordedOn: String?,
    var price: Double?,
    val percentChange: Double?,
    var source: String?
) {
    val changedPercent: Double
        get() = if (this.percentChange != null) {
            // Parsing the toString text makes 1.005 round HALF_UP to 1.01; a null percentChange
            // gives 0.0.
            BigDecimal(this.percentChange.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
        } else 0.0
}
