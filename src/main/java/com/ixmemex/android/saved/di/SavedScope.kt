/*
 * Dagger scope annotation, kept at runtime, that marks bindings owned by SavedComponent.
 */
package com.ixmemex.android.saved.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedScope
