/*
 * Supplies MapLayerAuthApi objects by passing the ApiConfiguration from
 * xomeRestConfigurationWithoutCredsProvider to AppModule.providesMapLayerAuthApi. It draws on a
 * different configuration provider from the MapLayerApi factory, which uses
 * mapLayerConfigurationProvider. The configuration is read again on each get() call.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapLayerAuthApiFactory implements Factory<MapLayerAuthApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider;

  public AppModule_ProvidesMapLayerAuthApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithoutCredsProvider = xomeRestConfigurationWithoutCredsProvider;
  }

  @Override
  public MapLayerAuthApi get() {
    return providesMapLayerAuthApi(module, xomeRestConfigurationWithoutCredsProvider.get());
  }

  public static AppModule_ProvidesMapLayerAuthApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    return new AppModule_ProvidesMapLayerAuthApiFactory(module, xomeRestConfigurationWithoutCredsProvider);
  }

  /**
   * Lets a caller build the auth API from a configuration it already holds; the module's result is
   * null-checked, and a null raises NullPointerException.
   */
  public static MapLayerAuthApi providesMapLayerAuthApi(AppModule module,
      ApiConfiguration xomeRestConfigurationWithoutCreds) {
    return Preconditions.checkNotNullFromProvides(module.providesMapLayerAuthApi(xomeRestConfigurationWithoutCreds));
  }
}
