package com.ixmemex.android.register.di

import javax.inject.Scope

/**
 * A binding with this scope exists once per RegisterComponent instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterScope
