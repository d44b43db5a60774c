/*
 * Custom Dagger scope that keeps one instance of a binding per MoreComponent.
 */
package com.ixmemex.android.home.more.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MoreScope
