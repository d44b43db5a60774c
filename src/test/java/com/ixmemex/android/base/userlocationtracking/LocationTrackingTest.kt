package com.ixmemex.android.base.userlocationtracking

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesDbHelper
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService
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

@RunWith(RobolectricTestRunner::class)
class LocationTrackingTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** What the alarm does: the receiver runs and asks for the service, which Android then runs. */
    private fun alarmFires(): Intent {
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent(app, AlarmBroadcastReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedService
    }

    @Test
    fun theAlarmStartsTrackingThatSendsTheLocationAndNotifiesOfANearbyListing() {
        val server = TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val preferences = app.appComponent.userPreferences
        preferences.isUserLocationTrackingEnabled = true

        val service = Robolectric.buildService(LocationUpdatesService::class.java, alarmFires()).create().startCommand(0, 1)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.54392; longitude = -122.89213; time = System.currentTimeMillis()
        })

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the nearby-listing notification") {
            notifications.allNotifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE).orEmpty().startsWith("Nearby") }
        }
        val shown = notifications.allNotifications.single { it.extras.getString(NotificationCompat.EXTRA_TITLE).orEmpty().startsWith("Nearby") }
        assertEquals("Nearby Listing Alert\n\$433K | 2bd | 2.5ba | 1,472sqft", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("220 Salal Ter, Larkhaven\nOR 97582", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        val (id, sent) = server.store.userLocations.entries.single().toPair()
        assertEquals(listOf("device-7", "45.54392", "-122.89213", "60"), listOf("deviceID", "latitude", "longitude", "radius").map { sent.get(it).asString })
        assertTrue(server.requests().containsAll(listOf("POST /v1/userlocation", "GET /v1/userlocation/$id")))
        LocationUpdatesDbHelper(app).use { db ->
            db.readableDatabase.rawQuery("SELECT latitude, isApiCalled FROM entry", null).use {
                assertTrue(it.moveToFirst())
                assertEquals("45.54392" to 1, it.getString(0) to it.getInt(1))
            }
        }

        // Tracking turned off in Settings: the next alarm stops the running service.
        preferences.isUserLocationTrackingEnabled = false
        service.withIntent(alarmFires()).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(preferences.isLocationTrackingServiceRunning)
    }
}
