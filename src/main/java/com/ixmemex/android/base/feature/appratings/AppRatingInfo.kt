/*
 * Mutable record of rating-prompt state, with zero, empty or false defaults. Its toString joins
 * every field into one dash-separated line.
 */
package com.ixmemex.android.base.feature.appratings

class AppRatingInfo(
    var lastShownDate: Long = 0,
    var lastAppVersionShown: String = "",
    var timesReviewed: Int = 0,
    var displayedFirstTime: Boolean = false,
    var currentYear : String = ""
) {
    override fun toString(): String {
        return "lastShownDate $lastShownDate " +
                "-- lastAppVersionShown $lastAppVersionShown " +
                "-- timesReviewed $timesReviewed " +
                "-- displayedFirstTime $displayedFirstTime " +
                "-- currentYear $currentYear"
    }
}
