/*
 * Runtime-retained scope annotation placed on MostRecentComponent.
 */
package com.ixmemex.android.home.mostrecent.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MostRecentScope
