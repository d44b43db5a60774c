/*
 * Injects a SearchFragment with five collaborators through one setDependencies call: a
 * ViewEntityMapper, the factories for search, search suggestions and save-search view models, and
 * an AppNavigator. The constructor and create() only store providers. injectMembers resolves all
 * five and passes them to the static injectSetDependencies, which forwards them unchanged to the
 * fragment.
 */
package com.ixmemex.android.home.search.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory;
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModelFactory;
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * One provider per dependency, held for the injector's lifetime and resolved only inside
   * injectMembers.
   */
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<SearchViewModelFactory> searchViewModelFactoryProvider;

  private final Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider;

  private final Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public SearchFragment_MembersInjector(Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider,
      Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.searchSuggestionsViewModelFactoryProvider = searchSuggestionsViewModelFactoryProvider;
    this.saveSearchViewModelFactoryProvider = saveSearchViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SearchViewModelFactory> searchViewModelFactoryProvider,
      Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider,
      Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    // The argument order here must match the constructor's; adjacent Provider parameters are easy
    // to swap.
    return new SearchFragment_MembersInjector(viewEntityMapperProvider, searchViewModelFactoryProvider, searchSuggestionsViewModelFactoryProvider, saveSearchViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Providers are called left to right in the same order as the setDependencies parameters. If
    // any of them throws, setDependencies is never reached and the fragment receives none of the
    // five dependencies.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), searchViewModelFactoryProvider.get(), searchSuggestionsViewModelFactoryProvider.get(), saveSearchViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(SearchFragment instance, ViewEntityMapper viewEntityMapper,
      SearchViewModelFactory searchViewModelFactory,
      SearchSuggestionsViewModelFactory searchSuggestionsViewModelFactory,
      SaveSearchViewModelFactory saveSearchViewModelFactory, AppNavigator appNavigator) {
    // All five objects arrive together. Adding or removing a dependency means changing this
    // signature, injectMembers, the constructor and create in step.
    instance.setDependencies(viewEntityMapper, searchViewModelFactory, searchSuggestionsViewModelFactory, saveSearchViewModelFactory, appNavigator);
  }
}
