/*
 * Supplies a FetchListings by passing a ListingsRepository, taken from a stored provider, to
 * AppModule.providesFetchListings. The repository is not resolved until get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.FetchListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchListingsFactory implements Factory<FetchListings> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesFetchListingsFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Each call resolves the repository again and rebuilds through the module, with no caching in
   * this class.
   */
  @Override
  public FetchListings get() {
    return providesFetchListings(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchListingsFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesFetchListingsFactory(module, listingsRepositoryProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null, keeping a null FetchListings out
   * of the graph.
   */
  public static FetchListings providesFetchListings(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchListings(listingsRepository));
  }
}
