/*
 * Supplies a CommuteApi by passing an ApiConfiguration, fetched from its provider on each get(),
 * to CommuteModule.providesCommuteApi. get() delegates to the static providesCommuteApi, which
 * other code can call with a configuration it already holds.
 */
package com.ixmemex.android.commutetime.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.commutetime.data.CommuteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommuteModule_ProvidesCommuteApiFactory implements Factory<CommuteApi> {
  private final CommuteModule module;

  private final Provider<ApiConfiguration> googleMapConfigurationProvider;

  public CommuteModule_ProvidesCommuteApiFactory(final CommuteModule module,
      Provider<ApiConfiguration> googleMapConfigurationProvider) {
    this.module = module;
    this.googleMapConfigurationProvider = googleMapConfigurationProvider;
  }

  @Override
  public CommuteApi get() {
    // No caching here: each get() asks for a new configuration and makes a new module call.
    return providesCommuteApi(module, googleMapConfigurationProvider.get());
  }

  public static CommuteModule_ProvidesCommuteApiFactory create(final CommuteModule module,
      Provider<ApiConfiguration> googleMapConfigurationProvider) {
    return new CommuteModule_ProvidesCommuteApiFactory(module, googleMapConfigurationProvider);
  }

  public static CommuteApi providesCommuteApi(final CommuteModule instance,
      ApiConfiguration googleMapConfiguration) {
    // A null result from the module method becomes a NullPointerException here, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCommuteApi(googleMapConfiguration));
  }
}
