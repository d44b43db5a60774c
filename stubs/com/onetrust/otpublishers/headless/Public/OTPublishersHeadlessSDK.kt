// Plain stand-in for the cookie-consent SDK (served by no registry): it starts at once, keeps the
// choice in the app's preferences and shows its banner and preference center as simple dialogs.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {

    private val preferences = context.getSharedPreferences("OTConsentStandIn", Context.MODE_PRIVATE)

    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: Any?, callback: OTCallback) {
        if (domainUrl.isBlank()) callback.onFailure(OTResponse("error", 400, "no domain"))
        else callback.onSuccess(OTResponse("success", 200, "started for $domainUrl"))
    }

    /** uiType 0 is the banner, shown while no choice is stored. */
    fun setupUI(activity: AppCompatActivity, uiType: Int) {
        if (uiType != BANNER || !shouldShowBanner()) return
        AlertDialog.Builder(activity)
            .setTitle("We use cookies")
            .setMessage("Performance cookies help us improve the app.")
            .setPositiveButton("Accept all") { _, _ -> preferences.edit().putBoolean(CONSENT_KEY, true).apply() }
            .setNegativeButton("Reject all") { _, _ -> preferences.edit().putBoolean(CONSENT_KEY, false).apply() }
            .show()
    }

    fun shouldShowBanner(): Boolean = !preferences.contains(CONSENT_KEY)

    fun showPreferenceCenterUI(activity: FragmentActivity, configuration: OTConfiguration) {
        AlertDialog.Builder(activity)
            .setTitle("Cookie preferences")
            .setMultiChoiceItems(arrayOf("Performance cookies"), booleanArrayOf(preferences.getBoolean(CONSENT_KEY, false))) { _, _, checked ->
                preferences.edit().putBoolean(CONSENT_KEY, checked).apply()
            }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun getBannerData(): JSONObject = JSONObject().put("consentGiven", preferences.getBoolean(CONSENT_KEY, false))

    private companion object {
        const val CONSENT_KEY = "performanceCookies"
        const val BANNER = 0
    }
}
