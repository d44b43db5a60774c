/*
 * Supplies UnsaveListing objects by fetching a SaveListingRepository from its provider on each
 * get() and giving it to AppModule.providesUnsaveListing.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.SaveListingRepository;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUnsaveListingFactory implements Factory<UnsaveListing> {
  private final AppModule module;

  /**
   * This is the same repository type the SaveListing factory depends on. If both are given the
   * same scoped provider, saving and unsaving go through one repository instance.
   */
  private final Provider<SaveListingRepository> saveListingRepositoryProvider;

  public AppModule_ProvidesUnsaveListingFactory(AppModule module,
      Provider<SaveListingRepository> saveListingRepositoryProvider) {
    this.module = module;
    this.saveListingRepositoryProvider = saveListingRepositoryProvider;
  }

  @Override
  public UnsaveListing get() {
    return providesUnsaveListing(module, saveListingRepositoryProvider.get());
  }

  public static AppModule_ProvidesUnsaveListingFactory create(AppModule module,
      Provider<SaveListingRepository> saveListingRepositoryProvider) {
    return new AppModule_ProvidesUnsaveListingFactory(module, saveListingRepositoryProvider);
  }

  public static UnsaveListing providesUnsaveListing(AppModule instance,
      SaveListingRepository saveListingRepository) {
    // Null results from the module are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUnsaveListing(saveListingRepository));
  }
}
