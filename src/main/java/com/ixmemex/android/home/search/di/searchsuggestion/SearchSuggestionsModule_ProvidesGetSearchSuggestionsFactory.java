/*
 * Builds GetSearchSuggestions objects by reading a SearchSuggestionsRepository from its provider
 * and passing it to the module's providesGetSearchSuggestions method. The static create method
 * wires the factory once, and get performs a fresh lookup and build on every call. The static
 * providesGetSearchSuggestions gives callers that already hold a repository the same module call
 * and null check without a provider.
 */
package com.ixmemex.android.home.search.di.searchsuggestion;

import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsRepository;
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory implements Factory<GetSearchSuggestions> {
  /**
   * Module whose method actually constructs the use case; every get call routes through this one
   * module object.
   */
  private final SearchSuggestionsModule module;

  private final Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;

  public SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory(SearchSuggestionsModule module,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider) {
    this.module = module;
    this.searchSuggestionsRepositoryProvider = searchSuggestionsRepositoryProvider;
  }

  @Override
  public GetSearchSuggestions get() {
    // The repository is read from its provider at each call, and this class keeps no result
    // between calls.
    return providesGetSearchSuggestions(module, searchSuggestionsRepositoryProvider.get());
  }

  public static SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory create(
      SearchSuggestionsModule module,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider) {
    return new SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory(module, searchSuggestionsRepositoryProvider);
  }

  public static GetSearchSuggestions providesGetSearchSuggestions(SearchSuggestionsModule instance,
      SearchSuggestionsRepository searchSuggestionsRepository) {
    // Throws a NullPointerException if the module method returns null, so null never reaches an
    // injection point.
    return Preconditions.checkNotNullFromProvides(instance.providesGetSearchSuggestions(searchSuggestionsRepository));
  }
}
