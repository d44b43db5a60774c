/*
 * Holds nullable demographic figures for one area type; population is a whole-number count, while
 * the other figures are doubles.
 */
package com.ixmemex.android.base.feature.areastatistics.data

data class DemographicsAreaSet(
    val areaType: String? = null,
    val householdSize: Double? = null,
    val medianAge: Double? = null,
    val medianHouseholdIncome: Double? = null,
    val medianIndividualIncome: Double? = null,
    val population: Int? = null,
    val populationDensity: Double? = null
)
