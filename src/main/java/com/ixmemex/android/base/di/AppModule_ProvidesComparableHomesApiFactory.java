package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesComparableHomesApiFactory implements Factory<ComparableHomesApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesComparableHomesApiFactory(AppModule module, Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public ComparableHomesApi get() {
    return providesComparableHomesApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesComparableHomesApiFactory create(AppModule module, Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesComparableHomesApiFactory(module, xomeXApiConfigurationProvider);
  }

  public static ComparableHomesApi providesComparableHomesApi(AppModule instance, ApiConfiguration xomeXApiConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesComparableHomesApi(xomeXApiConfiguration));
  }
}
