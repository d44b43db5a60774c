/*
 * Dagger scope that keeps bindings as one instance per XomeZoomComponent.
 */
package com.ixmemex.android.xomezoom.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class XomeZoomScope
