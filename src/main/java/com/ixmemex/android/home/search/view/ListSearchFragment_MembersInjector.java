/*
 * Injects a ListSearchFragment through its setDependencies method rather than by writing fields,
 * so the fragment receives its SearchViewModelFactory and AppNavigator in a single call.
 * injectMembers resolves both providers each time it runs and delegates to the static
 * injectSetDependencies, which can also be called with objects already in hand.
 */
package com.ixmemex.android.home.search.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListSearchFragment_MembersInjector implements MembersInjector<ListSearchFragment> {
  private final Provider<SearchViewModelFactory> searchViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public ListSearchFragment_MembersInjector(
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<ListSearchFragment> create(
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new ListSearchFragment_MembersInjector(searchViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(ListSearchFragment instance) {
    // Nothing is resolved when the injector is built; a fragment that is injected again receives
    // whatever the providers return at that moment. If a provider throws, setDependencies is never
    // called.
    injectSetDependencies(instance, searchViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(ListSearchFragment instance,
      SearchViewModelFactory searchViewModelFactory, AppNavigator appNavigator) {
    instance.setDependencies(searchViewModelFactory, appNavigator);
  }
}
