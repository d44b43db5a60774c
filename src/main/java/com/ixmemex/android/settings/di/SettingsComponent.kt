/*
 * Dagger component for the settings feature that gets its bindings from AppComponent and injects
 * them into SettingsActivity.
 */
package com.ixmemex.android.settings.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.settings.view.SettingsActivity
import dagger.Component

@SettingsScope
@Component(dependencies = [AppComponent::class])
interface SettingsComponent {

    fun injectSettingsDependencies(settingsActivity: SettingsActivity)
}
