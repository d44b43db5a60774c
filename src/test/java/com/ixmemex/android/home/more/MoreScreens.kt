package com.ixmemex.android.home.more

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.HomeActivity
import com.ixmemex.android.home.HomeScreens
import com.ixmemex.android.home.R
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers for the More tab tests. */
object MoreScreens {
    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    val profile get() = app.appComponent.userProfileLocalData

    /** Logs in as the login screen does (the app's login repository, then the device registration). */
    fun login(email: String, password: String) {
        val component = app.appComponent
        val repository = LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper())
        assertEquals(Either.Success(None), repository.execute(email, password))
        assertEquals(Either.Success(None), component.userProfileRepository.fetchAndUpdateProfile())
        var registered = false
        component.registerDeviceId.execute({ registered = it.isSuccess }, RegisterDeviceId.Params(FcmRegistrationrequestParam("4.0.3", "device-$email")))
        waitFor("the device registration") { registered }
        component.userProfileLocalData.fcmDeviceInstanceRegistered = true
    }

    /** The app from its launcher intent, on the More tab of its bottom navigation. */
    fun openMoreTab(): HomeActivity {
        TestBackend.start()
        val home = HomeScreens.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, HomeActivity::class.java)
        // the start settles first: its security-provider check (a background task) ends in Google's recovery
        // dialog here, which must not arrive over the dialogs the tests answer
        waitFor("the start's provider check") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains("Google Play services") == true } }
        home.click(R.id.nav_more_menu)
        return home
    }

    fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    fun Activity.type(id: Int, text: String) {
        findViewById<TextView>(id).text = text
        idle()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
