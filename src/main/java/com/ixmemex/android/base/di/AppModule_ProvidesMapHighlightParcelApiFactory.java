/*
 * Supplies MapHighlightParcelApi objects by passing the ApiConfiguration from
 * xomeRestConfigurationWithoutCredsProvider to AppModule.providesMapHighlightParcelApi. The
 * provider is queried inside get(), not in the constructor, so the configuration does not have to
 * exist when the factory is created.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapHighlightParcelApiFactory implements Factory<MapHighlightParcelApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider;

  public AppModule_ProvidesMapHighlightParcelApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithoutCredsProvider = xomeRestConfigurationWithoutCredsProvider;
  }

  @Override
  public MapHighlightParcelApi get() {
    return providesMapHighlightParcelApi(module, xomeRestConfigurationWithoutCredsProvider.get());
  }

  public static AppModule_ProvidesMapHighlightParcelApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    return new AppModule_ProvidesMapHighlightParcelApiFactory(module, xomeRestConfigurationWithoutCredsProvider);
  }

  /**
   * Usable without a provider when the caller already has a configuration; a null from the module
   * method becomes a NullPointerException rather than a null result.
   */
  public static MapHighlightParcelApi providesMapHighlightParcelApi(AppModule module,
      ApiConfiguration xomeRestConfigurationWithoutCreds) {
    return Preconditions.checkNotNullFromProvides(module.providesMapHighlightParcelApi(xomeRestConfigurationWithoutCreds));
  }
}
