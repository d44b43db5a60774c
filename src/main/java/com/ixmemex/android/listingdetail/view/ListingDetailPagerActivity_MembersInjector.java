/*
 * Hands a ListingDetailPagerActivity its view model factory and navigator through the activity's
 * setDependencies method. An instance keeps two providers and resolves both on every injectMembers
 * call. The static injectSetDependencies does the actual assignment and can also be called
 * directly by a component that already holds the two values.
 */
package com.ixmemex.android.listingdetail.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.listingdetail.presentation.ListingDetailPagerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailPagerActivity_MembersInjector implements MembersInjector<ListingDetailPagerActivity> {
  private final Provider<ListingDetailPagerViewModelFactory> listingDetailPagerViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public ListingDetailPagerActivity_MembersInjector(
      Provider<ListingDetailPagerViewModelFactory> listingDetailPagerViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.listingDetailPagerViewModelFactoryProvider = listingDetailPagerViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  // Only stores the providers; neither is called until injectMembers.
  public static MembersInjector<ListingDetailPagerActivity> create(
      Provider<ListingDetailPagerViewModelFactory> listingDetailPagerViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new ListingDetailPagerActivity_MembersInjector(listingDetailPagerViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(ListingDetailPagerActivity instance) {
    // The factory provider is asked first, then the navigator; a failure in either leaves
    // setDependencies uncalled.
    injectSetDependencies(instance, listingDetailPagerViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  // The argument order must match the activity's setDependencies parameters, factory before
  // navigator.
  public static void injectSetDependencies(ListingDetailPagerActivity instance,
      ListingDetailPagerViewModelFactory listingDetailPagerViewModelFactory,
      AppNavigator appNavigator) {
    instance.setDependencies(listingDetailPagerViewModelFactory, appNavigator);
  }
}
