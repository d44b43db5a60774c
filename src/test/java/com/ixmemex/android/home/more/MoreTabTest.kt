package com.ixmemex.android.home.more

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.home.R
import com.ixmemex.android.home.more.MoreScreens.click
import com.ixmemex.android.home.more.MoreScreens.text
import com.ixmemex.android.login.view.LoginActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val server = TestBackend.start()
    private val profile = MoreScreens.profile

    @Before
    fun loggedOut() = profile.clear()

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun dialogText(id: Int): String = dialog().findViewById<TextView>(id)!!.text.toString()

    private fun answer(button: Int) {
        dialog().getButton(button).performClick()
        MoreScreens.idle()
    }

    @Test
    fun theMenuShowsTheVersionAndTheLoginStateAndLoginOpensTheLoginScreen() {
        var more = MoreScreens.openMoreTab()
        assertEquals("Version 4.0.3 (40306)", more.text(R.id.more_app_version_label))
        assertEquals("Log in or sign up", more.text(R.id.more_login_logout_option))
        assertFalse(more.findViewById<View>(R.id.more_delect_account_option).isShown)
        more.click(R.id.more_login_logout_option)
        val login = shadowOf(more).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, MoreScreens.app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)

        MoreScreens.login("alex.morgan@example.com", "Harbor-Lights-42")
        more = MoreScreens.openMoreTab()
        assertEquals("Log out", more.text(R.id.more_login_logout_option))
        assertEquals("Logged in as alex.morgan@example.com", more.text(R.id.more_account_subtitle))
        assertTrue(more.findViewById<View>(R.id.more_delect_account_option).isShown)
    }

    @Test
    fun logoutAfterTheConfirmDialogRemovesTheDeviceAndClearsTheProfile() {
        MoreScreens.login("jamie.chen@example.com", "Quiet-Meadow-7")
        val device = profile.pushNotificationRegistedID!!
        val more = MoreScreens.openMoreTab()
        more.click(R.id.more_login_logout_option)
        assertEquals("Do you want to log out?", dialogText(android.R.id.message))
        answer(AlertDialog.BUTTON_POSITIVE)

        waitFor("the logout") { !profile.isCurrentlyLoggedIn() }
        assertTrue(server.requests().contains("DELETE /v1/device/$device"))
        assertFalse(server.store.devices.containsKey(device))
        assertEquals("You are logged out.", ShadowToast.getTextOfLatestToast())
        assertEquals("Log in or sign up", more.text(R.id.more_login_logout_option))
    }

    @Test
    fun deleteAccountDeactivatesItLogsOutAndSaysSo() {
        server.addUser("leaving.soon@example.com", "Last-Visit-9", "Robin", "Lee")
        MoreScreens.login("leaving.soon@example.com", "Last-Visit-9")
        val device = profile.pushNotificationRegistedID!!
        val more = MoreScreens.openMoreTab()
        more.click(R.id.more_delect_account_option)
        assertTrue(dialogText(android.R.id.message).startsWith("Delete your account?"))
        answer(AlertDialog.BUTTON_POSITIVE)

        waitFor("the success dialog") { dialog().isShowing && dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Your account has been deleted." }
        assertTrue(server.store.users.getValue("leaving.soon@example.com").deactivated)
        assertTrue(server.requests().containsAll(listOf("POST /v1/MyAccount/UpdateCustomerAccount", "DELETE /v1/device/$device")))
        assertFalse(profile.isCurrentlyLoggedIn())
        assertEquals("Log in or sign up", more.text(R.id.more_login_logout_option))
    }

    @Test
    fun deleteAccountWithNoNetworkSaysSoAndKeepsTheAccount() {
        MoreScreens.login("alex.morgan@example.com", "Harbor-Lights-42")
        val more = MoreScreens.openMoreTab()
        shadowOf(MoreScreens.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        more.click(R.id.more_delect_account_option)
        answer(AlertDialog.BUTTON_POSITIVE)

        waitFor("the failure message") { ShadowToast.getTextOfLatestToast() == "No network connection. Connect to delete your account." }
        assertTrue(profile.isCurrentlyLoggedIn())
        assertFalse(server.store.users.getValue("alex.morgan@example.com").deactivated)
    }

    @Test
    fun theWebPagesOpenInTheWebView() {
        val more = MoreScreens.openMoreTab()
        val links = MoreScreens.app.appComponent.webLinks
        val pages = mapOf(
            R.id.more_mortgage_calc_option to links.calculator,
            R.id.more_legal_option to links.legal)
        pages.forEach { (row, url) ->
            more.click(row)
            val intent = shadowOf(more).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(url, shadowOf(page.findViewById<WebView>(com.ixmemex.android.base.R.id.web_view)).lastLoadedUrl)
        }
        assertTrue(links.calculator.startsWith(server.url()))
        // get pre-approved goes through the legal disclosures the user has still to sign
        more.click(R.id.more_get_pre_approved_option)
        val disclosures = shadowOf(more).nextStartedActivity
        assertEquals("https://www.homes.example/pages/mortgage", disclosures.dataString)
        assertEquals(LegalDisclosureActivity::class.java.name, MoreScreens.app.packageManager.resolveActivity(disclosures, 0)!!.activityInfo.name)
    }

    @Test
    fun cookiePreferencesShowTheBannerFirstThenThePreferenceCenter() {
        val more = MoreScreens.openMoreTab()
        more.click(R.id.more_cookie_option)
        assertEquals("We use cookies", dialogText(androidx.appcompat.R.id.alertTitle))
        answer(AlertDialog.BUTTON_POSITIVE)

        more.click(R.id.more_cookie_option)
        assertEquals("Cookie preferences", dialogText(androidx.appcompat.R.id.alertTitle))
        assertTrue(dialog().listView.isItemChecked(0))
    }

    @Test
    fun settingsAndNotificationSettingsOpenTheirScreens() {
        MoreScreens.login("alex.morgan@example.com", "Harbor-Lights-42")
        val more = MoreScreens.openMoreTab()
        more.click(R.id.more_settings_option)
        assertEquals("https://www.homes.example/settings", shadowOf(more).nextStartedActivity.dataString)
        more.click(R.id.more_notification_settings)
        val next = shadowOf(more).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://www.homes.example/notification_settings", next.dataString)
    }
}
