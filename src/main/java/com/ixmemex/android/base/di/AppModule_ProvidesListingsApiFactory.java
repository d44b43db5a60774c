/*
 * Supplies ListingsApi objects by reading the ApiConfiguration behind
 * xomeRestConfigurationProvider and passing it to AppModule.providesListingsApi. The configuration
 * is looked up when get() runs, not at construction, so a provider that yields different values
 * per call affects each ListingsApi built.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesListingsApiFactory implements Factory<ListingsApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public AppModule_ProvidesListingsApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public ListingsApi get() {
    return providesListingsApi(module, xomeRestConfigurationProvider.get());
  }

  public static AppModule_ProvidesListingsApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new AppModule_ProvidesListingsApiFactory(module, xomeRestConfigurationProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold a configuration; it throws
   * NullPointerException if the module returns null.
   */
  public static ListingsApi providesListingsApi(AppModule module,
      ApiConfiguration xomeRestConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.providesListingsApi(xomeRestConfiguration));
  }
}
