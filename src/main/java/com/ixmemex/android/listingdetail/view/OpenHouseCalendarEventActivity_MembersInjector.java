/*
 * Hands an OpenHouseCalendarEventActivity its one dependency, a view model factory, through the
 * activity's setDependencies method. injectMembers resolves the stored provider on each call and
 * passes the result to the static injectSetDependencies, which a component can also call directly.
 */
package com.ixmemex.android.listingdetail.view;

import com.ixmemex.android.listingdetail.presentation.OpenHouseCalendarEventViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpenHouseCalendarEventActivity_MembersInjector implements MembersInjector<OpenHouseCalendarEventActivity> {
  private final Provider<OpenHouseCalendarEventViewModelFactory> openHouseCalendarEventViewModelFactoryProvider;

  public OpenHouseCalendarEventActivity_MembersInjector(
      Provider<OpenHouseCalendarEventViewModelFactory> openHouseCalendarEventViewModelFactoryProvider) {
    this.openHouseCalendarEventViewModelFactoryProvider = openHouseCalendarEventViewModelFactoryProvider;
  }

  // Stores the provider without calling it, so the factory is created or looked up only when
  // injectMembers runs.
  public static MembersInjector<OpenHouseCalendarEventActivity> create(
      Provider<OpenHouseCalendarEventViewModelFactory> openHouseCalendarEventViewModelFactoryProvider) {
    return new OpenHouseCalendarEventActivity_MembersInjector(openHouseCalendarEventViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OpenHouseCalendarEventActivity instance) {
    // Each injection asks the provider again; whether two activities share one factory depends on
    // that provider, not on this class.
    injectSetDependencies(instance, openHouseCalendarEventViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(OpenHouseCalendarEventActivity instance,
      OpenHouseCalendarEventViewModelFactory openHouseCalendarEventViewModelFactory) {
    instance.setDependencies(openHouseCalendarEventViewModelFactory);
  }
}
