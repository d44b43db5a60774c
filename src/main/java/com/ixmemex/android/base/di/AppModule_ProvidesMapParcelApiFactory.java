/*
 * Supplies MapParcelApi objects by passing the ApiConfiguration from
 * xomeRestConfigurationWithoutCredsProvider to AppModule.providesMapParcelApi. The map highlight
 * parcel and map layer auth API factories use a provider of the same name. The configuration is
 * fetched when get() runs, not when the factory is built.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapParcelApiFactory implements Factory<MapParcelApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider;

  public AppModule_ProvidesMapParcelApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithoutCredsProvider = xomeRestConfigurationWithoutCredsProvider;
  }

  @Override
  public MapParcelApi get() {
    return providesMapParcelApi(module, xomeRestConfigurationWithoutCredsProvider.get());
  }

  public static AppModule_ProvidesMapParcelApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    return new AppModule_ProvidesMapParcelApiFactory(module, xomeRestConfigurationWithoutCredsProvider);
  }

  /**
   * Static path for a configuration already in hand; a null from the module raises
   * NullPointerException.
   */
  public static MapParcelApi providesMapParcelApi(AppModule module,
      ApiConfiguration xomeRestConfigurationWithoutCreds) {
    return Preconditions.checkNotNullFromProvides(module.providesMapParcelApi(xomeRestConfigurationWithoutCreds));
  }
}
