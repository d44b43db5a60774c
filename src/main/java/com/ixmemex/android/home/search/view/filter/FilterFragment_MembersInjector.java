/*
 * Injects a FilterFragment with a FilterViewModelFactory, a SearchViewModelFactory and an
 * AppNavigator through its setDependencies method. Providers are stored when the injector is
 * created, resolved in injectMembers and forwarded through the static injectSetDependencies.
 * Because a search view model factory comes along as well, the fragment can reach search view
 * models as well as filter ones.
 */
package com.ixmemex.android.home.search.view.filter;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory;
import com.ixmemex.android.home.search.presentation.filter.FilterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  /**
   * Supplies FilterViewModelFactory objects, whose own construction needs only UserPreferences.
   */
  private final Provider<FilterViewModelFactory> filterViewModelFactoryProvider;

  private final Provider<SearchViewModelFactory> searchViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public FilterFragment_MembersInjector(
      Provider<FilterViewModelFactory> filterViewModelFactoryProvider,
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.filterViewModelFactoryProvider = filterViewModelFactoryProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<FilterViewModelFactory> filterViewModelFactoryProvider,
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new FilterFragment_MembersInjector(filterViewModelFactoryProvider, searchViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // The three providers are called in parameter order, filter factory first. Each injection asks
    // them again, so a re-injected fragment may receive new objects.
    injectSetDependencies(instance, filterViewModelFactoryProvider.get(), searchViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(FilterFragment instance,
      FilterViewModelFactory filterViewModelFactory, SearchViewModelFactory searchViewModelFactory,
      AppNavigator appNavigator) {
    // The fragment receives the three objects in one call, so it never holds only part of the set.
    instance.setDependencies(filterViewModelFactory, searchViewModelFactory, appNavigator);
  }
}
