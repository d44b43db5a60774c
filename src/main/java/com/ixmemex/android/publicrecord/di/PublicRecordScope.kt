/*
 * Scope annotation that ties bindings to one PublicRecordComponent instance's lifetime.
 */
package com.ixmemex.android.publicrecord.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PublicRecordScope
