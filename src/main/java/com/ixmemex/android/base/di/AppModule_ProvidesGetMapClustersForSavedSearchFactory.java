/*
 * Supplies a GetMapClustersForSavedSearch by passing a ListingsRepository, obtained from a stored
 * provider, to AppModule.providesGetMapClustersForSavedSearch. The repository is resolved only
 * when get() is called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetMapClustersForSavedSearchFactory implements Factory<GetMapClustersForSavedSearch> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesGetMapClustersForSavedSearchFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Resolves the repository and invokes the module again on each call, keeping no instance between
   * calls.
   */
  @Override
  public GetMapClustersForSavedSearch get() {
    return providesGetMapClustersForSavedSearch(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetMapClustersForSavedSearchFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesGetMapClustersForSavedSearchFactory(module, listingsRepositoryProvider);
  }

  /**
   * Static path usable with a module and an already resolved repository; if the module returns
   * null, a NullPointerException is thrown here.
   */
  public static GetMapClustersForSavedSearch providesGetMapClustersForSavedSearch(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetMapClustersForSavedSearch(listingsRepository));
  }
}
