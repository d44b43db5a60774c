package com.ixmemex.android.account

import android.app.Activity
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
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
class RegisterTest {
    private val server = TestBackend.start()
    private val profile get() = LoginScreens.app.appComponent.userProfileLocalData

    @Before
    fun loggedOut() = profile.clear()

    private fun registerScreen(email: String, password: String): Activity {
        val activity = LoginScreens.open().get()
        activity.click(R.id.btn_create_account)
        activity.type(R.id.register_fname_input, "Taylor")
        activity.type(R.id.register_lname_input, "Reed")
        activity.type(R.id.register_email_input, email)
        activity.type(R.id.register_password_input, password)
        return activity
    }

    @Test
    fun registrationCreatesTheAccountAndLogsIn() {
        val activity = registerScreen("taylor.reed@example.com", "Sunny-Dale-88")
        activity.click(R.id.register_submit_btn)

        waitFor("the register screen to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false))
        assertEquals("Your account has been created.", ShadowToast.getTextOfLatestToast())
        assertEquals("Taylor", profile.firstName)
        assertTrue(server.requests().containsAll(listOf("POST /v1/contacts", "GET /v1/contacts")))
    }

    @Test
    fun aWeakPasswordIsNotSentAndATakenEmailGetsTheServersError() {
        val activity = registerScreen("alex.morgan@example.com", "sunnydale")
        val passwordField = activity.findViewById<TextInputLayout>(R.id.register_password_input_layout)
        assertEquals("The password does not meet the requirements.", passwordField.error)
        activity.click(R.id.register_submit_btn)
        assertFalse(server.requests().contains("POST /v1/contacts"))

        activity.type(R.id.register_password_input, "Sunny-Dale-88")
        activity.click(R.id.register_submit_btn)

        waitFor("the error dialog") { LoginScreens.dialogMessage() != null }
        assertEquals("An account already exists for alex.morgan@example.com. Please log in instead.", LoginScreens.dialogMessage())
        assertFalse(activity.isFinishing)
        assertFalse(profile.isCurrentlyLoggedIn())
    }
}
