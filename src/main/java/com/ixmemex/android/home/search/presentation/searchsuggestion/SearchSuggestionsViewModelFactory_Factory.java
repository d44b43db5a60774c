/*
 * Supplies SearchSuggestionsViewModelFactory instances to Dagger, pairing a UserPreferences with a
 * GetSearchSuggestions. The providers are stored at construction or through create(), and are only
 * called when get() runs. get() then hands both results to newInstance, which performs the plain
 * constructor call.
 */
package com.ixmemex.android.home.search.presentation.searchsuggestion;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSuggestionsViewModelFactory_Factory implements Factory<SearchSuggestionsViewModelFactory> {
  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Kept as a Provider rather than a ready object, so resolving it is deferred until a factory is
   * actually requested.
   */
  private final Provider<GetSearchSuggestions> getSearchSuggestionsProvider;

  public SearchSuggestionsViewModelFactory_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetSearchSuggestions> getSearchSuggestionsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.getSearchSuggestionsProvider = getSearchSuggestionsProvider;
  }

  @Override
  public SearchSuggestionsViewModelFactory get() {
    // Arguments follow the constructor order, preferences before the suggestions source. Each call
    // yields a distinct factory even when the providers return shared objects.
    return newInstance(userPreferencesProvider.get(), getSearchSuggestionsProvider.get());
  }

  public static SearchSuggestionsViewModelFactory_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetSearchSuggestions> getSearchSuggestionsProvider) {
    return new SearchSuggestionsViewModelFactory_Factory(userPreferencesProvider, getSearchSuggestionsProvider);
  }

  /**
   * Exposes the constructor call without providers, so both arguments must already be resolved by
   * the caller.
   */
  public static SearchSuggestionsViewModelFactory newInstance(UserPreferences userPreferences,
      GetSearchSuggestions getSearchSuggestions) {
    return new SearchSuggestionsViewModelFactory(userPreferences, getSearchSuggestions);
  }
}
