/*
 * Supplies a FetchMultipleListings by handing a ListingsRepository from a stored provider to
 * AppModule.providesFetchMultipleListings. The repository is resolved lazily, when get() is
 * called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchMultipleListingsFactory implements Factory<FetchMultipleListings> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesFetchMultipleListingsFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Fetches the repository and calls the module anew on every request, with no instance cached in
   * this class.
   */
  @Override
  public FetchMultipleListings get() {
    return providesFetchMultipleListings(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchMultipleListingsFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesFetchMultipleListingsFactory(module, listingsRepositoryProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so a null FetchMultipleListings
   * never reaches an injection site.
   */
  public static FetchMultipleListings providesFetchMultipleListings(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchMultipleListings(listingsRepository));
  }
}
