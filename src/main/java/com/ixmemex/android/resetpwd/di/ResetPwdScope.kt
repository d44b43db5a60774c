/*
 * Dagger scope marking bindings kept once per reset-password component instance.
 */
package com.ixmemex.android.resetpwd.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ResetPwdScope
