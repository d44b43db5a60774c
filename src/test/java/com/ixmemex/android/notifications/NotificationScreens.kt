package com.ixmemex.android.notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.XomeFCMService
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.home.HomeActivity
import com.ixmemex.android.home.HomeScreens
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration
import java.util.UUID

/** Signs a new user in and opens the notification screens the way the app does. */
object NotificationScreens {
    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** A new account (so each test has its own notification history), signed in through the app's login. */
    fun logIn(server: BackendServer): String {
        val email = "reader-${UUID.randomUUID()}@example.com"
        server.addUser(email, "Bright-Window-9", "Robin", "Reader")
        val component = app.appComponent
        val login = LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper())
        assertEquals(Either.Success(None), login.execute(email, "Bright-Window-9"))
        return email
    }

    /** A data message delivered to the app's messaging service, as Firebase hands it over; returns the shown notification's tap Intent. */
    fun push(vararg data: Pair<String, String>): Intent {
        val service = Robolectric.buildService(XomeFCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        return shadowOf(shown.contentIntent).savedIntent
    }

    /** The app from its launcher, on the Notifications tab (tapped in the bottom navigation). */
    fun openTab(): HomeActivity {
        val home = HomeScreens.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, HomeActivity::class.java)
        home.findViewById<View>(R.id.nav_notification_menu).performClick()
        idle()
        return home
    }

    /** The app as a tap on a shown push notification starts it. */
    fun openFromPush(tap: Intent): HomeActivity = HomeScreens.open(tap, HomeActivity::class.java).also { idle() }

    /** The screen the app asked for, with startActivityForResult or not, by its link. */
    fun Activity.started(link: String, forResult: Boolean = true): Intent {
        var found: Intent? = null
        waitFor("$link to open") {
            while (found == null) {
                val next = (if (forResult) shadowOf(this).nextStartedActivityForResult?.intent else shadowOf(this).nextStartedActivity) ?: break
                if (next.dataString == link) found = next
            }
            found != null
        }
        return found!!
    }

    /** A fragment in an activity, to send the app's navigation Intents from. */
    fun caller(): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "caller").commitNow()
        return fragment
    }

    /** The row at [position], scrolled into view. */
    fun RecyclerView.row(position: Int): View {
        repeat(20) {
            scrollToPosition(position)
            idle()
            findViewHolderForAdapterPosition(position)?.let { return it.itemView }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("row $position is not shown")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
