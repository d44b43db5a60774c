/*
 * Supplies a RentalAvmAPI to Dagger: each get() takes an ApiConfiguration from
 * xomeXApiConfigurationProvider and passes it to AppModule's providesRentalAvmAPI. The static
 * helper runs that module call for callers holding a configuration, and the factory keeps nothing
 * between calls.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmAPI;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRentalAvmAPIFactory implements Factory<RentalAvmAPI> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeXApiConfigurationProvider;

  public AppModule_ProvidesRentalAvmAPIFactory(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    this.module = module;
    this.xomeXApiConfigurationProvider = xomeXApiConfigurationProvider;
  }

  @Override
  public RentalAvmAPI get() {
    return providesRentalAvmAPI(module, xomeXApiConfigurationProvider.get());
  }

  public static AppModule_ProvidesRentalAvmAPIFactory create(AppModule module,
      Provider<ApiConfiguration> xomeXApiConfigurationProvider) {
    return new AppModule_ProvidesRentalAvmAPIFactory(module, xomeXApiConfigurationProvider);
  }

  public static RentalAvmAPI providesRentalAvmAPI(AppModule instance,
      ApiConfiguration xomeXApiConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // caller never receives a null API.
    return Preconditions.checkNotNullFromProvides(instance.providesRentalAvmAPI(xomeXApiConfiguration));
  }
}
