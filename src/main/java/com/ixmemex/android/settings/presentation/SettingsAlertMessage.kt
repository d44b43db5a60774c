/*
 * The one-off message SettingsViewModel emits just before it restarts the app to switch
 * environment.
 */
package com.ixmemex.android.settings.presentation

sealed class SettingsAlertMessage {

    object RestartingAndSwitchingEnvironment: SettingsAlertMessage()
}
