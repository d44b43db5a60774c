/*
 * Callbacks for live tracking; they carry no Location, only availability.
 */
package com.ixmemex.android.home.search.hardware.gps

interface LocationUpdatesListener : LocationListener {
    fun onLocationAvailable()
    fun onLocationUnavailable()
}
