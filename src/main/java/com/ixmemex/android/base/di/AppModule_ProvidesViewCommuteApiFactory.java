/*
 * Supplies the ViewCommuteAPI by resolving an ApiConfiguration and passing it to AppModule's
 * provides method. The provider field is named for a map configuration, but the ApiConfiguration
 * binding it is wired to decides what the API is built from.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.commute.data.ViewCommuteAPI;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesViewCommuteApiFactory implements Factory<ViewCommuteAPI> {
  private final AppModule module;

  private final Provider<ApiConfiguration> googleMapConfigurationProvider;

  public AppModule_ProvidesViewCommuteApiFactory(AppModule module,
      Provider<ApiConfiguration> googleMapConfigurationProvider) {
    this.module = module;
    this.googleMapConfigurationProvider = googleMapConfigurationProvider;
  }

  @Override
  public ViewCommuteAPI get() {
    // Resolves the configuration on each call and keeps no built API between calls.
    return providesViewCommuteApi(module, googleMapConfigurationProvider.get());
  }

  public static AppModule_ProvidesViewCommuteApiFactory create(AppModule module,
      Provider<ApiConfiguration> googleMapConfigurationProvider) {
    return new AppModule_ProvidesViewCommuteApiFactory(module, googleMapConfigurationProvider);
  }

  public static ViewCommuteAPI providesViewCommuteApi(AppModule instance,
      ApiConfiguration googleMapConfiguration) {
    // A null from the module becomes a NullPointerException here instead of a later failure in the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesViewCommuteApi(googleMapConfiguration));
  }
}
