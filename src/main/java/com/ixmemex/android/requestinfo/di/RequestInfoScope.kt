/*
 * Dagger scope for bindings kept once per RequestInfoComponent instance.
 */
package com.ixmemex.android.requestinfo.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestInfoScope
