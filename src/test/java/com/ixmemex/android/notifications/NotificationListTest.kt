package com.ixmemex.android.notifications

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixmemex.android.account.LoginScreens.submitLogin
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.login.view.LoginActivity
import com.ixmemex.android.notifications.NotificationScreens.app
import com.ixmemex.android.notifications.NotificationScreens.idle
import com.ixmemex.android.notifications.NotificationScreens.row
import com.ixmemex.android.notifications.NotificationScreens.started
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    private val server = TestBackend.start()

    @Before
    fun loggedOut() = app.appComponent.userProfileLocalData.clear()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.isUnread() = findViewById<View>(R.id.img_notification_unread).visibility == View.VISIBLE

    @Test
    fun theTabListsTheNotificationsPagesOnAndATapMarksOneReadAndOpensItsListing() {
        NotificationScreens.logIn(server)
        val activity = NotificationScreens.openTab()
        val list = activity.findViewById<RecyclerView>(R.id.notification_history_recyclerview)
        waitFor("the first page") { list.adapter!!.itemCount == 20 }
        assertEquals("Your update for Larkhaven", list.row(0).text(R.id.notification_history_title))

        list.scrollToPosition(19)
        waitFor("the second page") { list.adapter!!.itemCount == 40 }
        assertTrue(server.requests().containsAll(listOf("GET /v1/notifications?offset=1", "GET /v1/notifications?offset=21")))

        val openHouse = list.row(3)
        assertEquals("Open house", openHouse.text(R.id.notification_history_title))
        assertEquals("3062 Heron Bend Rd, Larkhaven", openHouse.text(R.id.notification_history_subtitle))
        assertTrue(openHouse.isUnread())
        openHouse.findViewById<View>(R.id.cardview_item_notification).performClick()

        waitFor("the row to show as read") { !list.row(3).isUnread() }
        assertTrue(server.requests().contains("PUT /v1/notifications/240010703"))
        val listing = activity.started(AppNavigator.URL_LDP)
        assertEquals(AppNavigator.URL_LDP, listing.dataString)
        assertEquals(arrayListOf("2400107"), listing.getSerializableExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
    }

    @Test
    fun markAllReadClearsTheUnreadDotsAndAPullReloadsThemReadFromTheServer() {
        NotificationScreens.logIn(server)
        val activity = NotificationScreens.openTab()
        val list = activity.findViewById<RecyclerView>(R.id.notification_history_recyclerview)
        waitFor("the first page") { list.adapter!!.itemCount == 20 }
        assertTrue(list.row(5).isUnread())

        shadowOf(activity).clickMenuItem(R.id.menu_mark_all_read)
        waitFor("every row to show as read") { !list.row(5).isUnread() && !list.row(0).isUnread() }
        assertTrue(server.requests().contains("POST /v1/notifications/readall"))

        // pull the list down past the refresh distance
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh)
        val loads = server.requests().count { it == "GET /v1/notifications?offset=1" }
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        touch(MotionEvent.ACTION_MOVE, 700f)
        touch(MotionEvent.ACTION_UP, 700f)
        assertTrue(swipe.isRefreshing)
        // the spinner's end-of-animation callback hands over to the listener; Robolectric draws no frames, so call it as that callback does
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the reload") { server.requests().count { it == "GET /v1/notifications?offset=1" } == loads + 1 && list.adapter!!.itemCount == 20 }
        assertFalse(list.row(7).isUnread())
    }

    @Test
    fun loggedOutTheTabAsksForALoginAndItsButtonOpensTheLoginScreen() {
        val activity = NotificationScreens.openTab()

        assertEquals(app.getString(R.string.notification_user_not_logged_in), activity.findViewById<TextView>(R.id.txt_error_desc).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notification_error_view).visibility)
        activity.findViewById<View>(R.id.btn_error_action).performClick()
        idle()

        val login = activity.started("https://www.homes.example/login")
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        assertFalse(login.hasExtra(AppNavigator.XOME_NOTIFICATION_ID))

        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(login)).setup().get()
        screen.submitLogin("jamie.chen@example.com", "Quiet-Meadow-7")
        waitFor("the login screen to close") { screen.isFinishing }
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        val list = activity.findViewById<RecyclerView>(R.id.notification_history_recyclerview)
        waitFor("the account's notifications") { list.adapter!!.itemCount == 20 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notification_error_view).visibility)
    }
}
