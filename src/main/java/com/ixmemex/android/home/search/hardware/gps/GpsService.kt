/*
 * Wraps the fused location provider and the settings client for Gps. A high-accuracy
 * LocationRequest built at construction drives both the settings check and live updates.
 * Permission is checked before each location call. getLocation reports the last known location
 * once, while subscribeToLocationUpdates routes results through one shared LocationCallback to the
 * stored listener until unsubscribeFromLocationUpdates clears it. Settings, last-location and
 * update results all arrive asynchronously through task or callback listeners.
 */
package com.ixmemex.android.home.search.hardware.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import java.util.concurrent.TimeUnit

class GpsService(private val context: Context) {
    companion object {
        /**
         * These are read only in init, so changing them later does not affect an existing
         * instance's request.
         */
        var UPDATE_INTERVAL_IN_MILLISECONDS: Long = TimeUnit.SECONDS.toMillis(3)
        var FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = TimeUnit.SECONDS.toMillis(1)
    }

    private val locationRequest: LocationRequest = LocationRequest()
    private var gpsServiceLocationUpdatesListener: GpsServiceLocationUpdatesListener? = null

    init {
        locationRequest.apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = UPDATE_INTERVAL_IN_MILLISECONDS
            fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            // Batched updates wait at most one normal interval, 3 seconds by default.
            maxWaitTime = UPDATE_INTERVAL_IN_MILLISECONDS
        }
    }

    internal fun checkPermission(): Boolean {
        // Both fine and coarse permission must be granted; if either is missing, the result is
        // false.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    internal fun checkProviderStatus(gpsServiceProviderStatusListener: GpsServiceProviderStatusListener) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(context)

        val task = client.checkLocationSettings(builder.build())

        // getResult throws the ApiException when the settings are not satisfied. Both the
        // resolution-required code and any other code report disabled with that exception, so the
        // caller can read its status code.
        task.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
                gpsServiceProviderStatusListener.onProviderFoundEnabled()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        gpsServiceProviderStatusListener.onProviderFoundDisabled(exception)
                    }
                    else -> {
                        gpsServiceProviderStatusListener.onProviderFoundDisabled(exception)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun getLocation(gpsServiceLocationDemandListener: GpsServiceLocationDemandListener) {
        // Without permission, neither listener method is called.
        if (this.checkPermission()) {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    gpsServiceLocationDemandListener.onLocationFound(task.result!!)
                } else {
                    gpsServiceLocationDemandListener.onLocationLost()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun subscribeToLocationUpdates(gpsServiceLocationUpdatesListener: GpsServiceLocationUpdatesListener) {
        if (this.checkPermission()) {
            // Only one updates listener is held, and a new subscription replaces the previous one.
            this.gpsServiceLocationUpdatesListener = gpsServiceLocationUpdatesListener

            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        }
    }

    internal fun unsubscribeFromLocationUpdates() {
        // A callback arriving after this finds no listener and is dropped.
        gpsServiceLocationUpdatesListener = null

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * One shared instance, so removeLocationUpdates matches the callback passed to
     * requestLocationUpdates.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            super.onLocationAvailability(locationAvailability)

            // Only loss of availability is reported; regained availability waits for the next
            // location result.
            if (locationAvailability == null || !locationAvailability.isLocationAvailable) {
                gpsServiceLocationUpdatesListener?.onLocationUnavailable()
            }
        }

        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)

            // A result without a location is treated as unavailable.
            if (locationResult == null || locationResult.lastLocation == null) {
                gpsServiceLocationUpdatesListener?.onLocationUnavailable()
            } else {
                gpsServiceLocationUpdatesListener?.onLocationAvailable(locationResult.lastLocation!!)
            }
        }
    }

    interface GpsServiceProviderStatusListener {
        fun onProviderFoundEnabled()
        fun onProviderFoundDisabled(exception: Exception)
    }

    /**
     * One-shot answer to getLocation: either a location or a loss.
     */
    interface GpsServiceLocationDemandListener {
        fun onLocationFound(location: Location)
        fun onLocationLost()
    }

    /**
     * Fed by locationCallback for each update or loss.
     */
    interface GpsServiceLocationUpdatesListener {
        fun onLocationAvailable(location: Location)
        fun onLocationUnavailable()
    }
}
