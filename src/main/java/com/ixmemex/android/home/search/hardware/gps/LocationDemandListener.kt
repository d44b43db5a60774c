/*
 * Caller-side callbacks for a one-shot Gps.getCurrentLocation request, covering found, lost,
 * disabled provider and missing permission.
 */
package com.ixmemex.android.home.search.hardware.gps

import android.location.Location

interface LocationDemandListener : LocationListener {
    fun onLocationFound(location: Location)
    fun onLocationLost()
    fun onProviderFoundDisabled(exception: Exception)
    fun onPermissionNotGranted()
}
