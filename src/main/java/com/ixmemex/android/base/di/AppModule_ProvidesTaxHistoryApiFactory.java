/*
 * Creates TaxHistoryApi objects by passing an ApiConfiguration into
 * AppModule.providesTaxHistoryApi. The configuration is pulled from its provider when get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTaxHistoryApiFactory implements Factory<TaxHistoryApi> {
  private final AppModule module;

  /**
   * Typed only as ApiConfiguration, so the type system cannot catch a wrong configuration provider
   * being passed to create. The intended binding is decided by the caller.
   */
  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesTaxHistoryApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public TaxHistoryApi get() {
    return providesTaxHistoryApi(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesTaxHistoryApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesTaxHistoryApiFactory(module, xomeXApiConfigurationProvider);
  }

  public static TaxHistoryApi providesTaxHistoryApi(AppModule instance,
      ApiConfiguration xomeXApiConfiguration) {
    // Guards against a null API from the module by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTaxHistoryApi(xomeXApiConfiguration));
  }
}
