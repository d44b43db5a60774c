/*
 * Dagger scope, kept at runtime, sharing bindings within ExpandedMapComponent.
 */
package com.ixmemex.android.expandedmap.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ExpandedMapScope
