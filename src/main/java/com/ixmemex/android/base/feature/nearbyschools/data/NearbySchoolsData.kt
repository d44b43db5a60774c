/*
 * Holds one school entry from the response, plus a helper that gives its distance rounded up to
 * two decimals.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

import java.math.BigDecimal
import java.math.RoundingMode

data class NearbySchoolsData(
    val name: String?,
    val url: String?,
    val rating: Int?,
    val grade: String?,
    val code: String?,
    val type: String?,
    val distance: Double?,
    val latitude: Double?,
    val longitude: Double?
) {
    /**
     * JvmName keeps this function's JVM name apart from the distance property's own getter.
     */
    @JvmName("getRoundedDistance")
    fun getDistance(): Double {
        return if (distance != null) {
            // Going through toString keeps the printed digits, so 0.1 stays 0.10 rather than
            // rounding the double's binary tail up to 0.11; a null distance gives 0.0.
            val bigDecimal = BigDecimal(distance.toString())
            bigDecimal.setScale(2, RoundingMode.UP).toDouble()
        } else {
            0.0
        }
    }
}
