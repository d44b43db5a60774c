// Stands in for the ARCore-Location library's DeviceLocation (served by no registry, used here
// repackaged): the device's best known location, taken from Android's LocationManager (GPS and
// network providers) while the scene is resumed.
package com.ixmemex.android.xomezoom.arcore_location.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class DeviceLocation implements LocationListener {
    private final LocationManager locationManager;
    private volatile Location currentBestLocation;

    public DeviceLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getCurrentBestLocation() { return currentBestLocation; }

    @SuppressLint("MissingPermission")
    public void resume() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.getAllProviders().contains(provider)) continue;
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) onLocationChanged(last);
            locationManager.requestLocationUpdates(provider, 1000, 0F, this, Looper.getMainLooper());
        }
    }

    public void pause() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        Location best = currentBestLocation;
        // A newer fix wins, unless it is much less accurate than the one held.
        if (best == null || location.getTime() > best.getTime()
                && (!location.hasAccuracy() || !best.hasAccuracy() || location.getAccuracy() <= best.getAccuracy() + 200)) {
            currentBestLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
