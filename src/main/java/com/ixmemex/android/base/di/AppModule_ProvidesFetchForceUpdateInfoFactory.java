/*
 * Supplies a FetchForceUpdateInfo by handing a ListingsRepository from a stored provider to
 * AppModule.providesFetchForceUpdateInfo. The repository is resolved lazily, inside get().
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchForceUpdateInfoFactory implements Factory<FetchForceUpdateInfo> {
  private final AppModule module;

  private final Provider<ListingsRepository> listingsRepositoryProvider;

  public AppModule_ProvidesFetchForceUpdateInfoFactory(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    this.module = module;
    this.listingsRepositoryProvider = listingsRepositoryProvider;
  }

  /**
   * Every call fetches a repository from the provider and invokes the module again, because this
   * class keeps no instance between calls.
   */
  @Override
  public FetchForceUpdateInfo get() {
    return providesFetchForceUpdateInfo(module, listingsRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchForceUpdateInfoFactory create(AppModule module,
      Provider<ListingsRepository> listingsRepositoryProvider) {
    return new AppModule_ProvidesFetchForceUpdateInfoFactory(module, listingsRepositoryProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException so a null FetchForceUpdateInfo
   * is never supplied.
   */
  public static FetchForceUpdateInfo providesFetchForceUpdateInfo(AppModule instance,
      ListingsRepository listingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchForceUpdateInfo(listingsRepository));
  }
}
