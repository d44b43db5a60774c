package com.ixmemex.android.notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.notifications.NotificationScreens.app
import com.ixmemex.android.notifications.NotificationScreens.idle
import com.ixmemex.android.notifications.NotificationScreens.row
import com.ixmemex.android.notifications.view.notificationsettings.NotificationSettingsActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val server = TestBackend.start()

    /** The settings screen from the link the More menu follows. */
    private fun open(): Activity {
        val caller = NotificationScreens.caller()
        app.appComponent.appNavigator.goToNotificationSettingsActivity(caller)
        val intent = shadowOf(caller.requireActivity()).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()
        waitFor("the settings") { activity.text(R.id.push_notification_saved_search_frequency).isNotEmpty() }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.isOn(id: Int) = findViewById<SwitchCompat>(id).isChecked

    private fun saves() = server.requests().count { it == "PUT /v1/notificationsettings" }

    @Test
    fun theSwitchesAndFrequenciesLoadFromTheServerAndEachChangeIsSaved() {
        NotificationScreens.logIn(server)
        val activity = open()
        assertEquals("Notification settings", activity.findViewById<Toolbar>(R.id.notification_settings_toolbar).title)
        assertTrue(activity.isOn(R.id.push_notification_saved_listing) && activity.isOn(R.id.email_notification_saved_listing))
        assertEquals("Hourly", activity.text(R.id.push_notification_saved_search_frequency))
        assertEquals("Daily", activity.text(R.id.email_notification_saved_search_frequency))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        activity.findViewById<View>(R.id.email_notification_saved_listing).performClick()
        waitFor("the first save") { saves() == 1 && activity.findViewById<View>(R.id.scroll_notification_settings).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.push_notification_saved_search_frequency).performClick()
        idle()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.frequency_options_recycler_view)
        val weekly = options.row(3)
        assertEquals("Weekly", weekly.findViewById<TextView>(R.id.filter_option_text).text)
        weekly.performClick()
        waitFor("the second save") { saves() == 2 }

        val again = open()
        assertFalse(again.isOn(R.id.email_notification_saved_listing))
        assertTrue(again.isOn(R.id.email_notification_saved_search))
        assertEquals("Weekly", again.text(R.id.push_notification_saved_search_frequency))
    }

    @Test
    fun withNotificationsOffThePanelOpensTheAppsNotificationSettings() {
        NotificationScreens.logIn(server)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = open()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.push_notificationsettings_disabled).visibility)
        activity.findViewById<View>(R.id.btn_app_settings).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
