/*
 * The navigation and system actions that SettingsViewModel asks the view to carry out through its
 * settingsRouter event.
 */
package com.ixmemex.android.settings.presentation

sealed class SettingsRouter {

    object RestartApp: SettingsRouter()
    object SetAlarmForUserLocationTracking : SettingsRouter()
    object CancelAlarms : SettingsRouter()
}
