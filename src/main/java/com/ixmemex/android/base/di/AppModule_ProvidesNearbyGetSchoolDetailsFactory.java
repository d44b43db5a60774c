/*
 * Supplies a FetchSchoolDetails use case to Dagger: get() takes a NearbySchoolsRepository from its
 * provider and passes it to AppModule's providesNearbyGetSchoolDetails. The static method of the
 * same name does the module call for a caller that already has a repository, and any null it gets
 * back raises an exception.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsRepository;
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNearbyGetSchoolDetailsFactory implements Factory<FetchSchoolDetails> {
  private final AppModule module;

  private final Provider<NearbySchoolsRepository> nearbySchoolsRepositoryProvider;

  public AppModule_ProvidesNearbyGetSchoolDetailsFactory(AppModule module,
      Provider<NearbySchoolsRepository> nearbySchoolsRepositoryProvider) {
    this.module = module;
    this.nearbySchoolsRepositoryProvider = nearbySchoolsRepositoryProvider;
  }

  @Override
  public FetchSchoolDetails get() {
    // Each call re-queries the repository provider, so this factory never caches the use case it
    // returns.
    return providesNearbyGetSchoolDetails(module, nearbySchoolsRepositoryProvider.get());
  }

  public static AppModule_ProvidesNearbyGetSchoolDetailsFactory create(AppModule module,
      Provider<NearbySchoolsRepository> nearbySchoolsRepositoryProvider) {
    return new AppModule_ProvidesNearbyGetSchoolDetailsFactory(module, nearbySchoolsRepositoryProvider);
  }

  public static FetchSchoolDetails providesNearbyGetSchoolDetails(AppModule instance,
      NearbySchoolsRepository nearbySchoolsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesNearbyGetSchoolDetails(nearbySchoolsRepository));
  }
}
