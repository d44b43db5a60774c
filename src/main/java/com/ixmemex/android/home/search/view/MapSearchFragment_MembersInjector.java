package com.ixmemex.android.home.search.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MapSearchFragment the same pair of dependencies as the list variant, a
 * SearchViewModelFactory and an AppNavigator, passed through setDependencies. The injector keeps
 * one provider for each, calls both in injectMembers, and forwards the results to the static
 * helper. That helper is the only place that touches the fragment.
 */
public final class MapSearchFragment_MembersInjector implements MembersInjector<MapSearchFragment> {
  private final Provider<SearchViewModelFactory> searchViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public MapSearchFragment_MembersInjector(
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<MapSearchFragment> create(
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new MapSearchFragment_MembersInjector(searchViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(MapSearchFragment instance) {
    // Both arguments are evaluated before the call, so the fragment never sees a partial set:
    // either both dependencies arrive or an exception leaves it untouched.
    injectSetDependencies(instance, searchViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(MapSearchFragment instance,
      SearchViewModelFactory searchViewModelFactory, AppNavigator appNavigator) {
    instance.setDependencies(searchViewModelFactory, appNavigator);
  }
}
