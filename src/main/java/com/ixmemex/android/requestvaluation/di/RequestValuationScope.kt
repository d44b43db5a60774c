/*
 * Dagger scope that ties each binding to one RequestValuationComponent's lifetime.
 */
package com.ixmemex.android.requestvaluation.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class RequestValuationScope
