package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.listingdetail.util.CalendarEventManager
import javax.inject.Inject

class OpenHouseCalendarEventViewModelFactory @Inject constructor(
    private val calendarEventManager: CalendarEventManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OpenHouseCalendarEventViewModel(calendarEventManager) as T
    }
}
