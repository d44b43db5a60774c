package com.ixmemex.android.account

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixmemex.android.account.LoginScreens.click
import com.ixmemex.android.account.LoginScreens.type
import com.ixmemex.android.login.R
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetPwdTest {
    private val server = TestBackend.start()

    private fun resetScreen(typedEmail: String) = LoginScreens.open().get().apply {
        click(R.id.txt_already_member_login)
        type(R.id.login_email_input, typedEmail)
        click(R.id.login_forgot_password_btn)
    }

    private fun answer(): String {
        waitFor("the server's answer") { LoginScreens.dialogMessage() != null }
        val message = LoginScreens.dialogMessage()!!
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        LoginScreens.idle()
        return message
    }

    @Test
    fun resetAnswersForUnknownAndKnownEmailsThenReturnsToLogin() {
        val activity = resetScreen("nobody@example.com")
        assertEquals("nobody@example.com", activity.findViewById<TextView>(R.id.reset_pwd_email_input).text.toString())
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val network = activity.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        activity.click(R.id.reset_pwd_submit_btn)
        assertEquals("Check your internet connection and try again.", answer())

        connectivity.setActiveNetworkInfo(network)
        activity.click(R.id.reset_pwd_submit_btn)
        assertEquals("No account was found for that email address.", answer())

        activity.type(R.id.reset_pwd_email_input, "jamie.chen@example.com")
        activity.click(R.id.reset_pwd_submit_btn)
        assertEquals("We sent password reset instructions to jamie.chen@example.com.", answer())

        assertTrue(activity.findViewById<TextView>(R.id.login_submit_btn).isShown)
        activity.click(R.id.login_forgot_password_btn)
        assertTrue(activity.findViewById<TextView>(R.id.reset_pwd_submit_btn).isShown)
        assertTrue(server.requests().contains("POST /v2/Login/ResetPassword?LoginName=jamie.chen%40example.com"))
    }

    @Test
    fun backDuringTheRequestCancelsItAndReturnsToLogin() {
        val activity = resetScreen("jamie.chen@example.com")
        synchronized(server.store) {
            activity.click(R.id.reset_pwd_submit_btn)
            waitFor("the request to be sent") { server.requests().any { it.startsWith("POST /v2/Login/ResetPassword") } }
            activity.onBackPressed()
            LoginScreens.idle()
        }

        assertEquals("Password reset cancelled.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<TextView>(R.id.login_submit_btn).isShown)
    }
}
