/*
 * Dagger scope annotation that ties scoped bindings to one street-view component instance.
 */
package com.ixmemex.android.streetview.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StreetViewScope
