/*
 * Supplies SendUserLocation objects by resolving a UserLocationRepository from its provider on
 * each get() and handing it to AppModule.providesSendUserLocation.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository;
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSendUserLocationFactory implements Factory<SendUserLocation> {
  private final AppModule module;

  private final Provider<UserLocationRepository> userLocationRepositoryProvider;

  public AppModule_ProvidesSendUserLocationFactory(AppModule module,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    this.module = module;
    this.userLocationRepositoryProvider = userLocationRepositoryProvider;
  }

  @Override
  public SendUserLocation get() {
    // Nothing is cached here: two get() calls make two module calls. Whether they share one
    // repository depends on how the repository provider is scoped.
    return providesSendUserLocation(module, userLocationRepositoryProvider.get());
  }

  public static AppModule_ProvidesSendUserLocationFactory create(AppModule module,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    return new AppModule_ProvidesSendUserLocationFactory(module, userLocationRepositoryProvider);
  }

  /**
   * Static so the graph can call it with a repository it has already resolved, skipping the
   * Provider step.
   */
  public static SendUserLocation providesSendUserLocation(AppModule instance,
      UserLocationRepository userLocationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesSendUserLocation(userLocationRepository));
  }
}
