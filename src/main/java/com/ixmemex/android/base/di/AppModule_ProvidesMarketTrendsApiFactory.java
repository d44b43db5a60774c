/*
 * Supplies MarketTrendsApi objects by passing the ApiConfiguration from
 * xomeXApiConfigurationProvider to AppModule.providesMarketTrendsApi. The median sales API factory
 * reads a provider of the same name, while the listings and map API factories use other provider
 * names. The configuration is resolved each time get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMarketTrendsApiFactory implements Factory<MarketTrendsApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesMarketTrendsApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public MarketTrendsApi get() {
    return providesMarketTrendsApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesMarketTrendsApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesMarketTrendsApiFactory(module, xomeXApiConfigurationProvider);
  }

  /**
   * Static entry for callers that already hold the configuration; it throws NullPointerException
   * if the module method returns null.
   */
  public static MarketTrendsApi providesMarketTrendsApi(AppModule module,
      ApiConfiguration xomeXApiConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.providesMarketTrendsApi(xomeXApiConfiguration));
  }
}
