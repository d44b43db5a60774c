/*
 * Supplies SaveListing objects by fetching a SaveListingRepository from its provider at get() time
 * and passing it to AppModule.providesSaveListing.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.SaveListingRepository;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSaveListingFactory implements Factory<SaveListing> {
  private final AppModule module;

  /**
   * Kept as a Provider rather than resolved in the constructor, so the repository is only
   * requested when a SaveListing is actually asked for.
   */
  private final Provider<SaveListingRepository> saveListingRepositoryProvider;

  public AppModule_ProvidesSaveListingFactory(AppModule module,
      Provider<SaveListingRepository> saveListingRepositoryProvider) {
    this.module = module;
    this.saveListingRepositoryProvider = saveListingRepositoryProvider;
  }

  @Override
  public SaveListing get() {
    return providesSaveListing(module, saveListingRepositoryProvider.get());
  }

  public static AppModule_ProvidesSaveListingFactory create(AppModule module,
      Provider<SaveListingRepository> saveListingRepositoryProvider) {
    return new AppModule_ProvidesSaveListingFactory(module, saveListingRepositoryProvider);
  }

  public static SaveListing providesSaveListing(AppModule instance,
      SaveListingRepository saveListingRepository) {
    // A null from AppModule.providesSaveListing triggers a NullPointerException here instead of
    // ending up in injected fields.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveListing(saveListingRepository));
  }
}
