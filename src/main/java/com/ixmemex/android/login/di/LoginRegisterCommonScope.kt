/*
 * Dagger scope annotation; bindings carrying it exist once per component that declares it.
 */
package com.ixmemex.android.login.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginRegisterCommonScope
