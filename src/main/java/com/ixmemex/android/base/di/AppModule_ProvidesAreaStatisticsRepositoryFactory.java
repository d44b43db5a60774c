package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsAPI;
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAreaStatisticsRepositoryFactory implements Factory<AreaStatisticsRepository> {
  private final AppModule module;

  private final Provider<AreaStatisticsAPI> areaStatisticsAPIProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesAreaStatisticsRepositoryFactory(AppModule module, Provider<AreaStatisticsAPI> areaStatisticsAPIProvider, Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.areaStatisticsAPIProvider = areaStatisticsAPIProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public AreaStatisticsRepository get() {
    return providesAreaStatisticsRepository(module, areaStatisticsAPIProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesAreaStatisticsRepositoryFactory create(AppModule module, Provider<AreaStatisticsAPI> areaStatisticsAPIProvider, Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesAreaStatisticsRepositoryFactory(module, areaStatisticsAPIProvider, internetConnectionHandlerProvider);
  }

  public static AreaStatisticsRepository providesAreaStatisticsRepository(AppModule instance, AreaStatisticsAPI areaStatisticsAPI, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesAreaStatisticsRepository(areaStatisticsAPI, internetConnectionHandler));
  }
}
