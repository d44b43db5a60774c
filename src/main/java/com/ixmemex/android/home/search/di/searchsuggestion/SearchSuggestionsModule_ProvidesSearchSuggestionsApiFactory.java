/*
 * Supplies SearchSuggestionsApi instances by reading an ApiConfiguration from
 * xomeWebConfigurationProvider and handing it to the module's providesSearchSuggestionsApi method.
 * create builds the factory from the module and the provider, and get does one lookup and one
 * build per call. The static providesSearchSuggestionsApi lets a caller that already has a
 * configuration reach the same module method and null check.
 */
package com.ixmemex.android.home.search.di.searchsuggestion;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory implements Factory<SearchSuggestionsApi> {
  private final SearchSuggestionsModule module;

  private final Provider<ApiConfiguration> xomeWebConfigurationProvider;

  public SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory(SearchSuggestionsModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    this.module = module;
    this.xomeWebConfigurationProvider = xomeWebConfigurationProvider;
  }

  @Override
  public SearchSuggestionsApi get() {
    // The configuration is resolved again on every call rather than captured once in the
    // constructor.
    return providesSearchSuggestionsApi(module, xomeWebConfigurationProvider.get());
  }

  public static SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory create(
      SearchSuggestionsModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    return new SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory(module, xomeWebConfigurationProvider);
  }

  public static SearchSuggestionsApi providesSearchSuggestionsApi(SearchSuggestionsModule instance,
      ApiConfiguration xomeWebConfiguration) {
    // A null return from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchSuggestionsApi(xomeWebConfiguration));
  }
}
