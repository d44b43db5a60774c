/*
 * Carries the zip code sent as the body of the supply request.
 */
package com.ixmemex.android.base.feature.monthsofsupply.data

data class MonthsOfSupplyParams(var zip: String)
