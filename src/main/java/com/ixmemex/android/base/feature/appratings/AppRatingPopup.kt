/*
 * Builds and shows a rating dialog that reports the user's choice to an AppRatingClickListener and
 * sends an analytics event through BaseApplication. Rate now reads the star bar. A rating under 4
 * goes to onMoveToFeedbackScreen as text. Otherwise onRateNowClicked runs and the Play Store page
 * for the app's package opens. Ask me later logs its own event and calls onAskMeLaterClicked. Both
 * buttons dismiss the dialog.
 */
package com.ixmemex.android.base.feature.appratings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R

class AppRatingPopup {

    /**
     * Set by showDialog, and reading it earlier throws. Each call replaces it with a new Dialog.
     */
    lateinit var dialog: Dialog

    fun showDialog(activity: Activity, appRatingClickListener: AppRatingClickListener) {

        dialog = Dialog(activity)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do nothing, so only the two buttons close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_app_ratings)

        val title: TextView = dialog.findViewById(R.id.txt_title_rate_now)
        val text = activity.resources.getString(R.string.txt_title_ratenow)
        // Fills the title string's placeholder with the app name.
        val textFormatted = String.format(
            text,
            activity.resources.getString(R.string.app_name)
        )
        title.text = textFormatted

        val rateNow: MaterialButton = dialog.findViewById(R.id.btn_rate_now)
        rateNow.setOnClickListener {
            val appPackageName: String = activity.packageName
            val ratingBar: RatingBar = dialog.findViewById(R.id.ratingbar)
            val givenRatings = ratingBar.rating
            /* FA */
            (activity.application as BaseApplication).sendEventWithItemNameToFirebase(
                activity.getString(R.string.fa_ratings_rate_now),
                givenRatings.toString()
            )
            // A rating of 3.5 goes to feedback, while 4.0 opens the store.
            if (givenRatings < 4) {
                appRatingClickListener.onMoveToFeedbackScreen(givenRatings.toString())
            } else {
                appRatingClickListener.onRateNowClicked()
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
            dialog.dismiss()
        }

        val askMeLater: MaterialButton = dialog.findViewById(R.id.btn_ask_me_later)
        askMeLater.setOnClickListener {
            /* FA */
            (activity.application as BaseApplication).sendEventToFirebase(activity.getString(R.string.fa_ratings_ask_me_later))
            appRatingClickListener.onAskMeLaterClicked()
            dialog.dismiss()
        }
        dialog.show()

    }

}
