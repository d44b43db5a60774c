/*
 * Supplies a NearbySchoolsApi to Dagger from an ApiConfiguration taken from
 * xomeRestConfigurationProvider on every get(). The other API factories here take
 * xomeXApiConfigurationProvider instead, so this one is wired with a differently named
 * configuration provider, though both are typed ApiConfiguration.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNearbySchoolApiFactory implements Factory<NearbySchoolsApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public AppModule_ProvidesNearbySchoolApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public NearbySchoolsApi get() {
    return providesNearbySchoolApi(module, xomeRestConfigurationProvider.get());
  }

  public static AppModule_ProvidesNearbySchoolApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new AppModule_ProvidesNearbySchoolApiFactory(module, xomeRestConfigurationProvider);
  }

  public static NearbySchoolsApi providesNearbySchoolApi(AppModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // The module's result passes through checkNotNullFromProvides, so a null API throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesNearbySchoolApi(xomeRestConfiguration));
  }
}
