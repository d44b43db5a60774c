/*
 * Dagger component that injects OpenHouseCalendarEventActivity from AppComponent's bindings plus
 * OpenHouseCalendarEventModule, which needs a Context to build its calendar manager.
 */
package com.ixmemex.android.listingdetail.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.listingdetail.view.OpenHouseCalendarEventActivity
import dagger.Component

@OpenHouseCalendarEventScope
@Component(dependencies = [AppComponent::class], modules = [OpenHouseCalendarEventModule::class])
interface OpenHouseCalendarEventComponent {
    fun injectOpenHouseCalendarEventDependencies(openHouseCalendarEventActivity: OpenHouseCalendarEventActivity)
}
