/*
 * Supplies a GetSavedSearchResults by handing a ListingsRepository from a stored provider to
 * AppModule.providesGetSavedSearchResults. The repository is not resolved until get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetSavedSearchResultsFactory implements Factory<GetSavedSearchResults> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesGetSavedSearchResultsFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Each call resolves the repository again and re-invokes the module method, because this class
   * keeps no instance between calls.
   */
  @Override
  public GetSavedSearchResults get() {
    return providesGetSavedSearchResults(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetSavedSearchResultsFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesGetSavedSearchResultsFactory(module, listingsRepositoryProvider);
  }

  /**
   * Static path needing only a module and a resolved repository; a null result from the module
   * becomes a NullPointerException here.
   */
  public static GetSavedSearchResults providesGetSavedSearchResults(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetSavedSearchResults(listingsRepository));
  }
}
