/*
 * Declares a Dagger scope annotation that is kept at runtime.
 */
package com.ixmemex.android.home.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomeActivityScope
