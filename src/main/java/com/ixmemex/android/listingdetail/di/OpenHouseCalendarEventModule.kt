/*
 * Provides one CalendarEventManager per component, built from the context given to the
 * constructor, the same way ListingDetailModule builds its own.
 */
package com.ixmemex.android.listingdetail.di

import android.content.Context
import com.ixmemex.android.listingdetail.util.CalendarEventManager
import dagger.Module
import dagger.Provides

@Module
class OpenHouseCalendarEventModule(private val context: Context) {
    @OpenHouseCalendarEventScope
    @Provides
    fun providesCalendarEventManager(): CalendarEventManager {
        return CalendarEventManager(context)
    }
}
