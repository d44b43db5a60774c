/*
 * Supplies a NearbySaleListings object to Dagger: get() pulls a ListingsRepository from its
 * provider and passes it to AppModule's providesPublicRecordsListings. The names here say public
 * records while the returned type is NearbySaleListings; the module method alone decides what is
 * built.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPublicRecordsListingsFactory implements Factory<NearbySaleListings> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesPublicRecordsListingsFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  @Override
  public NearbySaleListings get() {
    // The repository provider is consulted on every call, so this factory holds no result between
    // calls.
    return providesPublicRecordsListings(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesPublicRecordsListingsFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesPublicRecordsListingsFactory(module, listingsRepositoryProvider);
  }

  public static NearbySaleListings providesPublicRecordsListings(AppModule instance,
      ListingsRepository listingsRepository) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesPublicRecordsListings(listingsRepository));
  }
}
