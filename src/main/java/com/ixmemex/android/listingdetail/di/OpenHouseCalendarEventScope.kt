/*
 * Scope annotation that ties bindings to one open house calendar event component instance.
 */
package com.ixmemex.android.listingdetail.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenHouseCalendarEventScope
