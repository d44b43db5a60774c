package com.ixmemex.android.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixmemex.android.base.fcmservice.XomeFCMService
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.login.view.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixmemex.android.notifications.NotificationScreens.app
import com.ixmemex.android.notifications.NotificationScreens.started
import com.ixmemex.android.account.LoginScreens.submitLogin
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPushTest {
    private val server = TestBackend.start()

    @Before
    fun loggedOut() = app.appComponent.userProfileLocalData.clear()

    @Test
    fun aDataMessageIsShownWithItsPictureAndItsTapCarriesTheNotificationId() {
        val service = Robolectric.buildService(XomeFCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("NotificationId", "240025405")
            putString("title", "Price reduced")
            putString("body", " Now \$461,000, was \$479,000 ")
            putString("urlImageString", server.url() + "/photos/PH1022/1.png")
        }))

        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).getNotification(240025405)
        assertEquals("Price reduced", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Now \$461,000, was \$479,000", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(Notification.BigPictureStyle::class.java.name, shown.extras.getString(Notification.EXTRA_TEMPLATE))
        assertTrue(server.requests().contains("GET /photos/PH1022/1.png"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(shown.channelId).importance)

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("https://homesite.example/home", tap.dataString)
        assertEquals(app.packageName, tap.`package`)
        assertEquals(240025405, tap.getIntExtra(AppNavigator.XOME_NOTIFICATION_ID, 0))
    }

    @Test
    fun aMessageWithoutTitleOrBodyIsShownWithEmptyTexts() {
        NotificationScreens.push("NotificationId" to "240025406")
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(240025406)
        assertEquals("", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theTabOpenedFromAPushMarksThatNotificationReadAndOpensItsListing() {
        NotificationScreens.logIn(server)
        val tap = NotificationScreens.push("NotificationId" to "240025405", "title" to "Price reduced", "body" to "Now \$461,000")

        val home = NotificationScreens.openFromPush(tap)

        val listing = home.started(AppNavigator.URL_LDP)
        assertEquals(R.id.nav_notification_menu, home.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId)
        assertTrue(server.requests().containsAll(listOf("PUT /v1/notifications/240025405", "GET /v1/notifications/240025405")))
        assertEquals(AppNavigator.URL_LDP, listing.dataString)
        assertEquals(arrayListOf("2400254"), listing.getSerializableExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
    }

    @Test
    fun loggedOutThePushOpensTheLoginScreenAndAfterLoginTheNotificationsListing() {
        server.addUser("pat.reed@example.com", "Bright-Window-9", "Pat", "Reed")
        val tap = NotificationScreens.push("NotificationId" to "240025405", "title" to "Price reduced", "body" to "Now \$461,000")

        val home = NotificationScreens.openFromPush(tap)
        val login = home.started("https://www.homes.example/login")
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        assertEquals("240025405", login.getStringExtra(AppNavigator.XOME_NOTIFICATION_ID))

        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(login)).setup().get()
        screen.submitLogin("pat.reed@example.com", "Bright-Window-9")
        waitFor("the login screen to close") { screen.isFinishing }
        shadowOf(home).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        val listing = home.started(AppNavigator.URL_LDP)
        assertEquals(arrayListOf("2400254"), listing.getSerializableExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
        assertTrue(server.requests().contains("PUT /v1/notifications/240025405"))
    }

    @Test
    fun aNewTokenWhileLoggedInReachesTheServerForThatUser() {
        val email = NotificationScreens.logIn(server)
        Robolectric.buildService(XomeFCMService::class.java).create().get().onNewToken("renewed-token-7")

        waitFor("the new token's registration") {
            server.store.devices.values.any { it["DeviceID"].asString == "renewed-token-7" && it["user"].asString == email }
        }
        assertEquals("renewed-token-7", app.appComponent.userProfileLocalData.fcmDeviceInstance)
    }
}
