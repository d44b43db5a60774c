/*
 * Coordinates one-shot location requests and live location tracking over a single GpsService
 * subscription. getCurrentLocation checks permission, then provider settings, then the last known
 * location; if none is known, it parks the demand listener and falls back to live updates.
 * trackLiveLocationUpdates sets or clears a long-lived listener. Both listeners share the one
 * subscription, so each path subscribes only when the other is idle and unsubscribes only when the
 * other has gone.
 */
package com.ixmemex.android.home.search.hardware.gps

import android.location.Location

class Gps(private val gpsService: GpsService) {
    /**
     * Pending one-shot demand, non-null only while waiting on live updates after the last known
     * location was missing.
     */
    private var locationDemandListener: LocationDemandListener? = null
    private var locationUpdatesListener: LocationUpdatesListener? = null

    fun getCurrentLocation(demandListener: LocationDemandListener) {

        if (gpsService.checkPermission()) {
            gpsService.checkProviderStatus(object : GpsService.GpsServiceProviderStatusListener {
                override fun onProviderFoundEnabled() {
                    gpsService.getLocation(
                        object : GpsService.GpsServiceLocationDemandListener {
                            override fun onLocationFound(location: Location) {
                                demandListener.onLocationFound(location)
                            }

                            // No last known location: remember the caller and subscribe, unless a
                            // live tracker already holds the subscription that will answer it.
                            override fun onLocationLost() {
                                locationDemandListener = demandListener
                                subscribeToLocationUpdates(isListening(locationUpdatesListener))
                            }
                        }
                    )
                }

                override fun onProviderFoundDisabled(exception: Exception) {
                    demandListener.onProviderFoundDisabled(exception)
                }
            })
        } else {
            demandListener.onPermissionNotGranted()
        }
    }

    fun trackLiveLocationUpdates(locationUpdatesListener: LocationUpdatesListener?) {
        this.locationUpdatesListener = locationUpdatesListener
        // Subscribe unless a pending demand has already opened the subscription; on clearing, stop
        // updates only when no demand still waits.
        if (locationUpdatesListener != null) {
            subscribeToLocationUpdates(isListening(locationDemandListener))
        } else {
            unsubscribeFromLocationUpdates(isListening(locationDemandListener))
        }
    }

    private fun subscribeToLocationUpdates(isSomeoneElseListening: Boolean) {
        if (isSomeoneElseListening) {
            return
        }
        gpsService.subscribeToLocationUpdates(
            object : GpsService.GpsServiceLocationUpdatesListener {
                // Each update serves the pending demand once, then drops the subscription unless a
                // live tracker still wants it.
                override fun onLocationAvailable(location: Location) {
                    locationUpdatesListener?.onLocationAvailable()
                    locationDemandListener?.onLocationFound(location)
                    locationDemandListener = null
                    unsubscribeFromLocationUpdates(isListening(locationUpdatesListener))
                }

                override fun onLocationUnavailable() {
                    locationUpdatesListener?.onLocationUnavailable()
                    locationDemandListener?.onLocationLost()
                    locationDemandListener = null
                    unsubscribeFromLocationUpdates(isListening(locationUpdatesListener))
                }
            }
        )
    }

    private fun unsubscribeFromLocationUpdates(isSomeoneElseListening: Boolean) {
        if (isSomeoneElseListening) {
            return
        }
        gpsService.unsubscribeFromLocationUpdates()
    }

    private fun isListening(locationListener: LocationListener?): Boolean {
        return locationListener != null
    }
}
