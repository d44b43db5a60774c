/*
 * Hands a ListingDetailFragment its four dependencies through the fragment's setDependencies
 * method, not through fields. An instance holds one Provider per dependency and, on each
 * injectMembers call, takes a value from every provider and passes them to the static
 * injectSetDependencies. A component that already holds the values can call that static method
 * directly and skip the providers.
 */
package com.ixmemex.android.listingdetail.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.listingdetail.presentation.ListingDetailViewModelFactory;
import com.ixmemex.android.listingdetail.util.CalendarEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailFragment_MembersInjector implements MembersInjector<ListingDetailFragment> {
  // Only the wiring that supplies this provider decides which String the fragment receives as its
  // first setDependencies argument.
  private final Provider<String> ldpWebUrlProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ListingDetailViewModelFactory> listingDetailViewModelFactoryProvider;

  private final Provider<CalendarEventManager> calendarEventManagerProvider;

  public ListingDetailFragment_MembersInjector(Provider<String> ldpWebUrlProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ListingDetailViewModelFactory> listingDetailViewModelFactoryProvider,
      Provider<CalendarEventManager> calendarEventManagerProvider) {
    this.ldpWebUrlProvider = ldpWebUrlProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.listingDetailViewModelFactoryProvider = listingDetailViewModelFactoryProvider;
    this.calendarEventManagerProvider = calendarEventManagerProvider;
  }

  // Does the same as the constructor; providers are stored but not called, so nothing is resolved
  // until injectMembers runs.
  public static MembersInjector<ListingDetailFragment> create(
      Provider<String> ldpWebUrlProvider, Provider<AppNavigator> appNavigatorProvider,
      Provider<ListingDetailViewModelFactory> listingDetailViewModelFactoryProvider,
      Provider<CalendarEventManager> calendarEventManagerProvider) {
    return new ListingDetailFragment_MembersInjector(ldpWebUrlProvider, appNavigatorProvider, listingDetailViewModelFactoryProvider, calendarEventManagerProvider);
  }

  @Override
  public void injectMembers(ListingDetailFragment instance) {
    // Java evaluates arguments left to right, so the providers are asked in field order; if any
    // get throws, setDependencies is never reached and the fragment keeps its earlier state.
    injectSetDependencies(instance, ldpWebUrlProvider.get(), appNavigatorProvider.get(), listingDetailViewModelFactoryProvider.get(), calendarEventManagerProvider.get());
  }

  // The argument order here must match the parameter order of setDependencies on the fragment.
  public static void injectSetDependencies(ListingDetailFragment instance, String ldpWebUrl,
      AppNavigator appNavigator, ListingDetailViewModelFactory listingDetailViewModelFactory,
      CalendarEventManager calendarEventManager) {
    instance.setDependencies(ldpWebUrl, appNavigator, listingDetailViewModelFactory, calendarEventManager);
  }
}
