/*
 * Scope annotation, kept at runtime, that gives one instance per CommuteComponent.
 */
package com.ixmemex.android.commutetime.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class CommuteScope
