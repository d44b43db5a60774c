/*
 * Dagger scope annotation, kept at runtime, for bindings owned by SavedSearchesComponent.
 */
package com.ixmemex.android.saved.di.savedsearch

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedSearchesScope
