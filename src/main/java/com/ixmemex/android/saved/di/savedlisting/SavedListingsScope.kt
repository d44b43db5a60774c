/*
 * Dagger scope annotation, kept at runtime, for bindings owned by SavedListingsComponent.
 */
package com.ixmemex.android.saved.di.savedlisting

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedListingsScope
