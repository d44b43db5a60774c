/*
 * Hands a SearchSuggestionResultsFragment its two collaborators, a ViewEntityMapper and a
 * SearchSuggestionsViewModelFactory. injectMembers resolves both Provider fields at injection time
 * and forwards them to the fragment's setDependencies in a single call, so the fragment receives
 * both together rather than through separate setters. The static injectSetDependencies lets a
 * component pass values it has already built without going through the providers.
 */
package com.ixmemex.android.home.search.view.searchsuggestion;

import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSuggestionResultsFragment_MembersInjector
    implements MembersInjector<SearchSuggestionResultsFragment>{
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider;

  public SearchSuggestionResultsFragment_MembersInjector(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.searchSuggestionsViewModelFactoryProvider = searchSuggestionsViewModelFactoryProvider;
  }

  public static MembersInjector<SearchSuggestionResultsFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SearchSuggestionsViewModelFactory> searchSuggestionsViewModelFactoryProvider) {
    return new SearchSuggestionResultsFragment_MembersInjector(viewEntityMapperProvider, searchSuggestionsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchSuggestionResultsFragment instance) {
    // Java evaluates arguments left to right, so the mapper provider is queried before the
    // view-model factory provider, and both are queried again on each injection.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), searchSuggestionsViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(SearchSuggestionResultsFragment instance,
      ViewEntityMapper viewEntityMapper,
      SearchSuggestionsViewModelFactory searchSuggestionsViewModelFactory) {
    instance.setDependencies(viewEntityMapper, searchSuggestionsViewModelFactory);
  }
}
