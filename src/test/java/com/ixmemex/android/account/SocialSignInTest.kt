package com.ixmemex.android.account

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.facebook.login.FacebookLoginStandIn
import com.ixmemex.android.account.LoginScreens.click
import com.ixmemex.android.base.feature.userprofile.domain.LoginType
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.login.R
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private val server = TestBackend.start()
    private val profile get() = LoginScreens.app.appComponent.userProfileLocalData

    @Before
    fun loggedOut() = profile.clear()

    @Test
    fun facebookSignInPostsTheFacebookProfileAndLogsIn() {
        FacebookGraphStandIn.users["10001"] = JSONObject()
            .put("id", "10001").put("first_name", "Jamie").put("last_name", "Chen").put("email", "jamie.chen@example.com")
        val activity = LoginScreens.open().get()
        activity.click(R.id.btn_fb_signin)

        val login = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(login, android.app.Activity.RESULT_OK, FacebookLoginStandIn.signedIn(login, "10001"))

        waitFor("the login screen to close") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false))
        assertEquals(LoginType.FACEBOOK, profile.currentLoginType)
        assertEquals("jamie.chen@example.com", profile.email)
        assertTrue(server.requests().containsAll(listOf("POST /v1/SocialMedia", "GET /v1/contacts")))
    }

    @Test
    fun signInWithAppleGoesThroughTheRedirectToTheServer() {
        val activity = LoginScreens.open().get()
        activity.click(R.id.btn_apple_signin)

        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val page = host.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        val fields = listOf("apple_id" to "sam.rivera@icloud.example", "first_name" to "Sam", "last_name" to "Rivera")
        fields.forEach { (tag, text) -> page.window!!.decorView.findViewWithTag<EditText>(tag).setText(text) }
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("the login screen to close") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false))
        assertEquals(LoginType.APPLE, profile.currentLoginType)
        assertEquals("Sam", profile.firstName)
        assertTrue(server.requests().containsAll(listOf("POST /v1/SocialMedia", "GET /v1/contacts")))
    }
}
