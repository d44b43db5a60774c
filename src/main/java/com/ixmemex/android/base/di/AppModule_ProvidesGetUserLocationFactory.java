/*
 * Supplies GetUserLocation objects by fetching a UserLocationRepository from its provider and
 * handing it to AppModule.providesGetUserLocation. The constructor and create only store the
 * module and the provider, so the repository is not resolved until get() runs, and it is fetched
 * again from the provider on each get() call. If the module method returns null, a
 * NullPointerException is thrown instead of a null being returned.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository;
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetUserLocationFactory implements Factory<GetUserLocation> {
  private final AppModule module;

  private final Provider<UserLocationRepository> userLocationRepositoryProvider;

  public AppModule_ProvidesGetUserLocationFactory(AppModule module,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    this.module = module;
    this.userLocationRepositoryProvider = userLocationRepositoryProvider;
  }

  @Override
  public GetUserLocation get() {
    return providesGetUserLocation(module, userLocationRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetUserLocationFactory create(AppModule module,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    return new AppModule_ProvidesGetUserLocationFactory(module, userLocationRepositoryProvider);
  }

  public static GetUserLocation providesGetUserLocation(AppModule module,
      UserLocationRepository userLocationRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesGetUserLocation(userLocationRepository));
  }
}
