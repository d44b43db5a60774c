/*
 * Dagger scope annotation that makes a scoped binding single for each SettingsComponent instance.
 */
package com.ixmemex.android.settings.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
