/*
 * Dagger scope giving the bindings in LoginModule one instance per LoginComponent.
 */
package com.ixmemex.android.login.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScope
