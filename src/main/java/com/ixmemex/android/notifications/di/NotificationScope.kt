/*
 * Runtime-retained Dagger scope for bindings cached across one NotificationComponent.
 */
package com.ixmemex.android.notifications.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationScope
