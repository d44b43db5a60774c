package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsRepository;
import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAreaStatisticsFactory implements Factory<FetchAreaStatistics> {
  private final AppModule module;

  private final Provider<AreaStatisticsRepository> areaStatisticsRepositoryProvider;

  public AppModule_ProvidesAreaStatisticsFactory(AppModule module, Provider<AreaStatisticsRepository> areaStatisticsRepositoryProvider) {
    this.module = module;
    this.areaStatisticsRepositoryProvider = areaStatisticsRepositoryProvider;
  }

  @Override
  public FetchAreaStatistics get() {
    return providesAreaStatistics(module, areaStatisticsRepositoryProvider.get());
  }

  public static AppModule_ProvidesAreaStatisticsFactory create(AppModule module, Provider<AreaStatisticsRepository> areaStatisticsRepositoryProvider) {
    return new AppModule_ProvidesAreaStatisticsFactory(module, areaStatisticsRepositoryProvider);
  }

  public static FetchAreaStatistics providesAreaStatistics(AppModule instance, AreaStatisticsRepository areaStatisticsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesAreaStatistics(areaStatisticsRepository));
  }
}
