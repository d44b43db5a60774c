/*
 * Holds one dated point with active and sold counts and an available-supply value.
 */
package com.ixmemex.android.base.feature.monthsofsupply.data

data class MonthsOfSupplyEvent(var date: String, var active: Int, var sold: Int, var availableSupply: Double)
