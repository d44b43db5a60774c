/*
 * Supplies a CalendarEventManager from OpenHouseCalendarEventModule. get() forwards to the static
 * provider method, which calls the module and refuses a null result, and create is a static
 * alternative to the constructor.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.util.CalendarEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenHouseCalendarEventModule_ProvidesCalendarEventManagerFactory implements Factory<CalendarEventManager> {
  private final OpenHouseCalendarEventModule module;

  public OpenHouseCalendarEventModule_ProvidesCalendarEventManagerFactory(
      OpenHouseCalendarEventModule module) {
    this.module = module;
  }

  @Override
  public CalendarEventManager get() {
    return providesCalendarEventManager(module);
  }

  public static OpenHouseCalendarEventModule_ProvidesCalendarEventManagerFactory create(
      OpenHouseCalendarEventModule module) {
    return new OpenHouseCalendarEventModule_ProvidesCalendarEventManagerFactory(module);
  }

  public static CalendarEventManager providesCalendarEventManager(
      OpenHouseCalendarEventModule instance) {
    // A null from the module raises a NullPointerException here, on the call that asked for it,
    // and not later when the manager is first used.
    return Preconditions.checkNotNullFromProvides(instance.providesCalendarEventManager());
  }
}
