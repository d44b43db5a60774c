/*
 * Callbacks for the rating popup: rate now, ask me later, or feedback with the rating.
 */
package com.ixmemex.android.base.feature.appratings

interface AppRatingClickListener {
    fun onRateNowClicked()
    fun onAskMeLaterClicked()
    fun onMoveToFeedbackScreen(givenRatings: String)
}
