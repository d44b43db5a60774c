/*
 * Connects the screen to CalendarEventManager: the screen calls
 * userWantsToCreateOpenHouseCalendarEvent, the manager writes the event synchronously, and its
 * true or false result is pushed to observers of isCalendarEventCreated.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.listingdetail.util.CalendarEventManager

class OpenHouseCalendarEventViewModel(
    private val calendarEventManager: CalendarEventManager
) : ViewModel() {

    /**
     * Holds only the latest outcome, and the public getter hands out this same instance for
     * observing.
     */
    private val isCalendarEventCreated = SingleLiveEvent<Boolean>()
    fun isCalendarEventCreated(): SingleLiveEvent<Boolean> = isCalendarEventCreated

    fun userWantsToCreateOpenHouseCalendarEvent(
        openHouseCalendarEvent: OpenHouseCalendarEvent,
        notifyMinutesBefore: Int
    ) {
        isCalendarEventCreated.value =
            calendarEventManager.createCalendarEvent(openHouseCalendarEvent, notifyMinutesBefore)
    }
}
