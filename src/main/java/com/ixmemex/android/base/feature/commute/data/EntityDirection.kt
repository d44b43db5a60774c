/*
 * Holds one direction estimate as nullable text fields, each defaulting to empty.
 */
package com.ixmemex.android.base.feature.commute.data

data class EntityDirection(
        val copyrights: String? = "",
        val distance: String? = "",
        val duration: String? = "",
        val durationInTraffic: String? = ""
)
