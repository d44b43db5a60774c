package com.ixmemex.android.testsupport

import android.app.PendingIntent
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Play services' location-settings check behind [SettingsClient], which Robolectric
 * lacks (with no Play services app the check fails as unavailable). Here it answers from the
 * device's own state: with location on it succeeds, with it off it fails with the resolution the
 * app can ask the user for (the system's location settings).
 */
@Implements(SettingsClient::class)
class ShadowSettingsClient {

    @Implementation
    protected fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val app = RuntimeEnvironment.getApplication()
        if (app.getSystemService(LocationManager::class.java).isLocationEnabled) {
            return Tasks.forResult(LocationSettingsResponse().apply { setResult(LocationSettingsResult(Status.RESULT_SUCCESS)) })
        }
        val settings = PendingIntent.getActivity(app, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)))
    }
}
