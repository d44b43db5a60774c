package com.ixmemex.android.account

import android.app.Activity
import com.ixmemex.android.account.LoginScreens.click
import com.ixmemex.android.account.LoginScreens.type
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
        activity.click(R.id.txt_already_member_login)
        activity.type(R.id.login_email_input, "alex.morgan@example.com")
        activity.type(R.id.login_password_input, "Harbor-Lights-42")
        activity.click(R.id.login_submit_btn)

        waitFor("the login screen to close") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false))
        assertEquals("You are logged in.", ShadowToast.getTextOfLatestToast())
        assertTrue(profile.isCurrentlyLoggedIn())
        assertEquals("Alex", profile.firstName)
        waitFor("the device registration") { server.requests().contains("POST /v1/device") }
        assertTrue(server.requests().containsAll(listOf("POST /v2/login", "GET /v1/contacts")))
    }
}
