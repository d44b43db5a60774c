/*
 * Periodically re-checks location tracking and drives LocationUpdatesService through a chain of
 * alarms. onReceive injects preferences first. When tracking is enabled, it starts the service if
 * location permission and GPS allow, then calls setRepeatingAlarm to schedule the next broadcast
 * to this same receiver 12 seconds later. When tracking is disabled, no alarm is rescheduled, and
 * a service still marked as running is started once more with the started_from_notification extra.
 */
package com.ixmemex.android.base.feature.userlocationtracking

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock

import androidx.core.app.ActivityCompat

import com.ixmemex.android.base.feature.userpreferences.UserPreferences

import dagger.android.AndroidInjection

import javax.inject.Inject

class AlarmBroadcastReceiver : BroadcastReceiver() {
    /**
     * Filled by AndroidInjection.inject at the top of onReceive; reading it earlier throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * Holds the receiver's current context for setRepeatingAlarm, which takes no parameters;
     * onReceive must set it before that call.
     */
    private lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection has to come first, since the next line reads userPreferences.
        AndroidInjection.inject(this, context)
        this.context = context
        if (userPreferences.isUserLocationTrackingEnabled) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val serviceIntent = Intent(context, LocationUpdatesService::class.java)
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // From Android O on, a start from the background has to go through
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && userPreferences.isLocationTrackingServiceRunning) {
                    serviceIntent.putExtra("com.ixmemex.android.base.feature.userlocationtracking.started_from_notification", true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                }
                // Re-registers the alarm after every tracking-enabled broadcast, whether or not a
                // service start happened.
                setRepeatingAlarm()
            } else {
                //location permission not given. The alarm keeps repeating until the user enables the location permission
                setRepeatingAlarm()
            }
        } else {
            // Tracking is disabled here, so no alarm is set and the chain of broadcasts ends with
            // this one.
            val serviceIntent = Intent(context, LocationUpdatesService::class.java)
            if (userPreferences.isLocationTrackingServiceRunning) {
                serviceIntent.putExtra("com.ixmemex.android.base.feature.userlocationtracking.started_from_notification", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        }
    }

    private fun setRepeatingAlarm() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val myIntent = Intent(context.applicationContext, AlarmBroadcastReceiver::class.java)
        // Request code 0 and the same explicit intent are used every time, so each PendingIntent
        // matches the previous one and setRepeating replaces the earlier alarm instead of adding
        // another.
        val pendingIntent: PendingIntent?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device; the first broadcast
        // fires 12000 ms from now, then every 12000 ms.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ALARM_TIME_IN_MILLISECONDS, ALARM_TIME_IN_MILLISECONDS, pendingIntent)
    }

    companion object {
        /**
         * 12000 ms, or 12 seconds, serves both as the first delay and as the repeat interval.
         */
        private const val ALARM_TIME_IN_MILLISECONDS = 12000L
    }
}
