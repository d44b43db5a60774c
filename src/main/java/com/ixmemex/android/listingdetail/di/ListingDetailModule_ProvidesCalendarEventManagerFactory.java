/*
 * Supplies a CalendarEventManager by calling the module's providesCalendarEventManager on every
 * get(), with no caching at this level. A null from the module is rejected with a
 * NullPointerException by checkNotNullFromProvides.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.util.CalendarEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesCalendarEventManagerFactory implements Factory<CalendarEventManager> {
  private final ListingDetailModule module;

  public ListingDetailModule_ProvidesCalendarEventManagerFactory(ListingDetailModule module) {
    this.module = module;
  }

  @Override
  public CalendarEventManager get() {
    return providesCalendarEventManager(module);
  }

  public static ListingDetailModule_ProvidesCalendarEventManagerFactory create(
      ListingDetailModule module) {
    return new ListingDetailModule_ProvidesCalendarEventManagerFactory(module);
  }

  // Static form lets a caller that already holds the module get the value without creating a
  // factory instance.
  public static CalendarEventManager providesCalendarEventManager(ListingDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCalendarEventManager());
  }
}
