/*
 * Builds an OpenHouseCalendarEventViewModelFactory around a single CalendarEventManager, which is
 * held as a Provider and resolved on each get(). The static newInstance lets a caller that already
 * has a manager skip the Provider.
 */
package com.ixmemex.android.listingdetail.presentation;

import com.ixmemex.android.listingdetail.util.CalendarEventManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenHouseCalendarEventViewModelFactory_Factory implements Factory<OpenHouseCalendarEventViewModelFactory> {
  private final Provider<CalendarEventManager> calendarEventManagerProvider;

  public OpenHouseCalendarEventViewModelFactory_Factory(
      Provider<CalendarEventManager> calendarEventManagerProvider) {
    this.calendarEventManagerProvider = calendarEventManagerProvider;
  }

  @Override
  public OpenHouseCalendarEventViewModelFactory get() {
    // Each call creates a new OpenHouseCalendarEventViewModelFactory. The manager is requested at
    // that moment, not when this object was constructed.
    return newInstance(calendarEventManagerProvider.get());
  }

  public static OpenHouseCalendarEventViewModelFactory_Factory create(
      Provider<CalendarEventManager> calendarEventManagerProvider) {
    return new OpenHouseCalendarEventViewModelFactory_Factory(calendarEventManagerProvider);
  }

  public static OpenHouseCalendarEventViewModelFactory newInstance(
      CalendarEventManager calendarEventManager) {
    return new OpenHouseCalendarEventViewModelFactory(calendarEventManager);
  }
}
