/*
 * Supplies a GetMapClusters by handing a ListingsRepository from a stored provider to
 * AppModule.providesGetMapClusters. The repository is looked up lazily inside get().
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetMapClustersFactory implements Factory<GetMapClusters> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesGetMapClustersFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Every call pulls a repository from the provider and rebuilds through the module, since this
   * class caches nothing.
   */
  @Override
  public GetMapClusters get() {
    return providesGetMapClusters(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetMapClustersFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesGetMapClustersFactory(module, listingsRepositoryProvider);
  }

  /**
   * Turns a null GetMapClusters from the module into a NullPointerException instead of returning
   * it.
   */
  public static GetMapClusters providesGetMapClusters(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetMapClusters(listingsRepository));
  }
}
