/*
 * Supplies a PriceHistoryApi to Dagger: each get() takes an ApiConfiguration from
 * xomeXApiConfigurationProvider and hands it to AppModule's providesPriceHistoryApi. The static
 * helper performs that call for callers already holding a configuration and throws if the module
 * returns null.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPriceHistoryApiFactory implements Factory<PriceHistoryApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesPriceHistoryApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public PriceHistoryApi get() {
    // No instance is kept, so every call asks the configuration provider again and invokes the
    // module method once more.
    return providesPriceHistoryApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesPriceHistoryApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesPriceHistoryApiFactory(module, xomeXApiConfigurationProvider);
  }

  public static PriceHistoryApi providesPriceHistoryApi(AppModule instance,
      ApiConfiguration xomeXApiConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesPriceHistoryApi(xomeXApiConfiguration));
  }
}
