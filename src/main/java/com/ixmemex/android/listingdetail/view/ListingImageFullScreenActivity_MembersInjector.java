/*
 * Hands a ListingImageFullScreenActivity its navigator and view model factory through the
 * activity's setDependencies method. Each injectMembers call takes a fresh value from both
 * providers and delegates to the static injectSetDependencies. A component holding both values can
 * call that static method directly.
 */
package com.ixmemex.android.listingdetail.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.listingdetail.presentation.ListingImageFullScreenViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingImageFullScreenActivity_MembersInjector implements MembersInjector<ListingImageFullScreenActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ListingImageFullScreenViewModelFactory> listingImageFullScreenViewModelFactoryProvider;

  public ListingImageFullScreenActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ListingImageFullScreenViewModelFactory> listingImageFullScreenViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.listingImageFullScreenViewModelFactoryProvider = listingImageFullScreenViewModelFactoryProvider;
  }

  // Same as the constructor; the providers are kept unresolved until injection.
  public static MembersInjector<ListingImageFullScreenActivity> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ListingImageFullScreenViewModelFactory> listingImageFullScreenViewModelFactoryProvider) {
    return new ListingImageFullScreenActivity_MembersInjector(appNavigatorProvider, listingImageFullScreenViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListingImageFullScreenActivity instance) {
    // The navigator is resolved before the factory here, the reverse of the pager activity's
    // order, and the static call below keeps that order.
    injectSetDependencies(instance, appNavigatorProvider.get(), listingImageFullScreenViewModelFactoryProvider.get());
  }

  // The argument order must match the activity's setDependencies parameters, navigator first and
  // factory second.
  public static void injectSetDependencies(ListingImageFullScreenActivity instance,
      AppNavigator appNavigator,
      ListingImageFullScreenViewModelFactory listingImageFullScreenViewModelFactory) {
    instance.setDependencies(appNavigator, listingImageFullScreenViewModelFactory);
  }
}
