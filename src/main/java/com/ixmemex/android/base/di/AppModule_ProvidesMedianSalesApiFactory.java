/*
 * Supplies MedianSalesApi objects by passing the ApiConfiguration from
 * xomeXApiConfigurationProvider to AppModule.providesMedianSalesApi. The market trends API factory
 * uses a provider of the same name. The provider is queried inside get(), so no configuration is
 * needed when the factory is created.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMedianSalesApiFactory implements Factory<MedianSalesApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesMedianSalesApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public MedianSalesApi get() {
    return providesMedianSalesApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesMedianSalesApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesMedianSalesApiFactory(module, xomeXApiConfigurationProvider);
  }

  /**
   * Static path for a configuration already in hand; a null returned by the module raises
   * NullPointerException.
   */
  public static MedianSalesApi providesMedianSalesApi(AppModule module,
      ApiConfiguration xomeXApiConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.providesMedianSalesApi(xomeXApiConfiguration));
  }
}
