/*
 * Supplies MapLayerApi objects by passing the ApiConfiguration from mapLayerConfigurationProvider
 * to AppModule.providesMapLayerApi. The other map API factories in this package read
 * xomeRestConfigurationWithoutCredsProvider, but this one reads a provider named for map layers.
 * The configuration is fetched only when get() runs, and a null result from the module method
 * raises NullPointerException.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maplayer.data.MapLayerApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapLayerApiFactory implements Factory<MapLayerApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> mapLayerConfigurationProvider;

  public AppModule_ProvidesMapLayerApiFactory(AppModule module,
      Provider<ApiConfiguration> mapLayerConfigurationProvider) {
    this.module = module;
    this.mapLayerConfigurationProvider = mapLayerConfigurationProvider;
  }

  @Override
  public MapLayerApi get() {
    return providesMapLayerApi(module, mapLayerConfigurationProvider.get());
  }

  public static AppModule_ProvidesMapLayerApiFactory create(AppModule module,
      Provider<ApiConfiguration> mapLayerConfigurationProvider) {
    return new AppModule_ProvidesMapLayerApiFactory(module, mapLayerConfigurationProvider);
  }

  /**
   * Static form for callers that already hold the configuration.
   */
  public static MapLayerApi providesMapLayerApi(AppModule module,
      ApiConfiguration mapLayerConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.providesMapLayerApi(mapLayerConfiguration));
  }
}
