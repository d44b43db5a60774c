package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsAPI;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAreaStatisticsAPIFactory implements Factory<AreaStatisticsAPI> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesAreaStatisticsAPIFactory(AppModule module, Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public AreaStatisticsAPI get() {
    return providesAreaStatisticsAPI(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesAreaStatisticsAPIFactory create(AppModule module, Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesAreaStatisticsAPIFactory(module, xomeXApiConfigurationProvider);
  }

  public static AreaStatisticsAPI providesAreaStatisticsAPI(AppModule instance, ApiConfiguration xomeXApiConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesAreaStatisticsAPI(xomeXApiConfiguration));
  }
}
