/*
 * Holds nullable climate and altitude figures for one area type; every property defaults to null,
 * so a missing reading stays distinct from zero.
 */
package com.ixmemex.android.base.feature.areastatistics.data

data class EnvironmentAreaSet(
    val altitude: Double? = null,
    val areaType: String? = null,
    val comfortIndexDuringHotWeather: Double? = null,
    val daysPrecipitationAnnually: Double? = null,
    val daysSunnyAnnually: Double? = null,
    val januaryAverageLowTemperature: Double? = null,
    val julyAverageHighTemperature: Double? = null,
    val rainfallInchesAnnually: Double? = null,
    val snowfallInchesAnnually: Double? = null
)
