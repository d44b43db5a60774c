package com.ixmemex.android.account

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.account.LoginScreens.submitLogin
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.login.R
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = TestBackend.start()
    private val profile get() = LoginScreens.app.appComponent.userProfileLocalData

    @Before
    fun loggedOut() = profile.clear()

    @Test
    fun theLoginLinkOpensTheWelcomeScreenAndBackClosesItWithTheResult() {
        val activity = LoginScreens.open(listingKey = "LH1001").get()
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_create_account).isShown)

        activity.onBackPressed()
        LoginScreens.idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("LH1001", result.resultIntent.getStringExtra(LoginScreens.RESULT_KEY))
        assertFalse(result.resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, true))
    }

    @Test
    fun emailLoginStoresTheTokenFetchesTheProfileAndRegistersTheDevice() {
        val activity = LoginScreens.open().get()
        activity.submitLogin("alex.morgan@example.com", "Harbor-Lights-42")

        waitFor("the login screen to close") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false))
        assertEquals("You are logged in.", ShadowToast.getTextOfLatestToast())
        assertTrue(profile.isCurrentlyLoggedIn())
        assertEquals("Alex", profile.firstName)
        waitFor("the device registration") { server.requests().contains("POST /v1/device") }
        assertTrue(server.requests().containsAll(listOf("POST /v2/login", "GET /v1/contacts")))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheScreen() {
        val activity = LoginScreens.open().get()
        activity.submitLogin("alex.morgan@example.com", "harbor-lights-42")

        waitFor("the error dialog") { LoginScreens.dialogMessage() != null }
        assertEquals("The email or password you entered is incorrect.", LoginScreens.dialogMessage())
        assertFalse(activity.isFinishing)
        assertFalse(profile.isCurrentlyLoggedIn())
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheirWebPages() {
        val activity = LoginScreens.open().get()
        val label = activity.findViewById<TextView>(R.id.login_terms_privacy_policy_label)
        val links = (label.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).sortedBy(it::getSpanStart) }
        val webLinks = LoginScreens.app.appComponent.webLinks

        listOf(webLinks.termsOfUse, webLinks.privacyPolicy).zip(links).forEach { (url, link) ->
            link.onClick(label)
            LoginScreens.idle()
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("WEB_SCREEN_URL"))
        }
    }
}
