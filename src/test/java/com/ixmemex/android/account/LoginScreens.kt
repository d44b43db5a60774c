package com.ixmemex.android.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.login.R
import com.ixmemex.android.login.view.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Opens the login screens from the Intent AppNavigator sends, and helpers to use them. */
object LoginScreens {
    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    fun open(listingKey: String? = null): ActivityController<LoginActivity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.appComponent.appNavigator.goToLoginForResult(caller, 7, listingKey)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
    }

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    fun Activity.type(id: Int, text: String) {
        findViewById<TextView>(id).text = text
        idle()
    }

    /** Fills the login screen's email form and submits it. */
    fun Activity.submitLogin(email: String, password: String) {
        click(R.id.txt_already_member_login)
        type(R.id.login_email_input, email)
        type(R.id.login_password_input, password)
        click(R.id.login_submit_btn)
    }

    fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.ifEmpty { null }

    const val RESULT_KEY = AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN
}
