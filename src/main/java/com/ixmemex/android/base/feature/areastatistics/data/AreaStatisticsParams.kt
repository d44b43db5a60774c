/*
 * Mutable street address and ZIP sent as the statistics request body.
 */
package com.ixmemex.android.base.feature.areastatistics.data

data class AreaStatisticsParams(
    var streetAddress: String,
    var zip: String
)
