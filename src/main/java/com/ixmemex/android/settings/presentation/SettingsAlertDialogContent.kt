/*
 * Holds the settings feature's dialog content. EnvironmentChoice extends
 * AlertDialogContent.FeatureSpecific and is the environment picker that SettingsViewModel asks the
 * view to show.
 */
package com.ixmemex.android.settings.presentation

import com.ixmemex.android.base.util.presentation.AlertDialogContent

sealed class SettingsAlertDialogContent {

    object EnvironmentChoice: AlertDialogContent.FeatureSpecific()
}
