/*
 * Supplies a MonthsOfSupplyApi to Dagger by taking an ApiConfiguration from
 * xomeXApiConfigurationProvider on each get() and passing it to AppModule's
 * providesMonthsOfSupplyApi. The static form runs the same module call for a caller that already
 * holds a configuration.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMonthsOfSupplyApiFactory implements Factory<MonthsOfSupplyApi> {
  private final AppModule module;

  /**
   * Not resolved at construction; get() asks it for a configuration every time it runs.
   */
  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesMonthsOfSupplyApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public MonthsOfSupplyApi get() {
    return providesMonthsOfSupplyApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesMonthsOfSupplyApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesMonthsOfSupplyApiFactory(module, xomeXApiConfigurationProvider);
  }

  public static MonthsOfSupplyApi providesMonthsOfSupplyApi(AppModule instance,
      ApiConfiguration xomeXApiConfiguration) {
    // A null returned by the module method makes checkNotNullFromProvides throw instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesMonthsOfSupplyApi(xomeXApiConfiguration));
  }
}
