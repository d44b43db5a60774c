/*
 * Supplies the LocationBoundariesApi that LocationBoundaryModule builds from an ApiConfiguration.
 * The configuration comes from xomeWebConfigurationProvider, which is read only when get() runs.
 * The static providesLocationBoundaryApi passes the configuration on and rejects a null module
 * result.
 */
package com.ixmemex.android.home.search.di.locationboundary;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationBoundaryModule_ProvidesLocationBoundaryApiFactory implements Factory<LocationBoundariesApi> {
  private final LocationBoundaryModule module;

  /**
   * Holds the ApiConfiguration provider. The static method below receives the same value under the
   * parameter name apiConfiguration.
   */
  private final Provider<ApiConfiguration> xomeWebConfigurationProvider;

  public LocationBoundaryModule_ProvidesLocationBoundaryApiFactory(LocationBoundaryModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    this.module = module;
    this.xomeWebConfigurationProvider = xomeWebConfigurationProvider;
  }

  @Override
  public LocationBoundariesApi get() {
    return providesLocationBoundaryApi(module, xomeWebConfigurationProvider.get());
  }

  public static LocationBoundaryModule_ProvidesLocationBoundaryApiFactory create(
      LocationBoundaryModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    return new LocationBoundaryModule_ProvidesLocationBoundaryApiFactory(module, xomeWebConfigurationProvider);
  }

  public static LocationBoundariesApi providesLocationBoundaryApi(LocationBoundaryModule instance,
      ApiConfiguration apiConfiguration) {
    // A null API from the module throws a NullPointerException here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationBoundaryApi(apiConfiguration));
  }
}
