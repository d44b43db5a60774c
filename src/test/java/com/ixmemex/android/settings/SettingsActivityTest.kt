package com.ixmemex.android.settings

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService
import com.ixmemex.android.settings.view.SettingsActivity
import com.ixmemex.android.testsupport.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun start() {
        TestBackend.start()
    }

    /** Opens the screen from the Intent More's settings row sends through AppNavigator. */
    private fun openSettings(): SettingsActivity {
        val more = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.appComponent.appNavigator.goToSettings(more)
        val intent = shadowOf(more).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun SettingsActivity.answerPermission(permission: String, granted: Boolean) {
        val asked = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        if (granted) shadowOf(app).grantPermissions(permission)
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        idle()
    }

    @Test
    fun trackingSwitchAsksForLocationThenSetsAndCancelsTheAlarm() {
        val screen = openSettings()
        val switch = screen.findViewById<Switch>(R.id.location_tracking_switch)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.environment_option).visibility)
        assertEquals("Production", screen.findViewById<TextView>(R.id.environment_value).text.toString())
        assertFalse(switch.isChecked)

        switch.performClick()
        idle()
        assertTrue(alarms.scheduledAlarms.isEmpty()) // nothing until the permission is answered
        screen.answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted = true)
        assertTrue(switch.isChecked)
        assertTrue(app.appComponent.userPreferences.isUserLocationTrackingEnabled)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        assertEquals(2 * 60 * 1000L, alarm.interval)
        assertEquals(AlarmBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        switch.performClick()
        idle()
        assertFalse(app.appComponent.userPreferences.isUserLocationTrackingEnabled)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        val stop = shadowOf(app).allStartedServices.single { it.component?.className == LocationUpdatesService::class.java.name }
        assertTrue(stop.getBooleanExtra("com.ixmemex.android.base.feature.userlocationtracking.started_from_notification", false))
    }

    @Test
    fun afterTheDisclosureARefusedBackgroundPermissionKeepsTrackingInTheForegroundOnly() {
        val screen = openSettings()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.findViewById<Switch>(R.id.location_tracking_switch).performClick()
        idle()

        val disclosure = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(disclosure.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Background location"))
        disclosure.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        screen.answerPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, granted = false)

        assertEquals("Nearby homes will only be found while the app is open.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.findViewById<Switch>(R.id.location_tracking_switch).isChecked)
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
