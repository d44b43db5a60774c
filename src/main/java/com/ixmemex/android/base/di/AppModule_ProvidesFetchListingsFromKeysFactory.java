/*
 * Supplies a FetchListingsFromKeys by handing a ListingsRepository from a stored provider to
 * AppModule.providesFetchListingsFromKeys. Resolution of the repository waits until get() is
 * called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchListingsFromKeysFactory implements Factory<FetchListingsFromKeys> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesFetchListingsFromKeysFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Repeats the provider lookup and the module call every time; whether instances are shared is
   * decided by the provider and module, not here.
   */
  @Override
  public FetchListingsFromKeys get() {
    return providesFetchListingsFromKeys(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchListingsFromKeysFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesFetchListingsFromKeysFactory(module, listingsRepositoryProvider);
  }

  /**
   * A null value from the module is rejected here with a NullPointerException.
   */
  public static FetchListingsFromKeys providesFetchListingsFromKeys(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchListingsFromKeys(listingsRepository));
  }
}
