/*
 * Produces a GpsService from the BaseApplication supplied by its provider, via
 * SearchModule.providesGpsService. The constructor and create only store references, and get()
 * resolves the application on each call. The static providesGpsService makes sure the module
 * returns a non-null result.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.home.search.hardware.gps.GpsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesGpsServiceFactory implements Factory<GpsService> {
  private final SearchModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public SearchModule_ProvidesGpsServiceFactory(SearchModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public GpsService get() {
    return providesGpsService(module, baseApplicationProvider.get());
  }

  public static SearchModule_ProvidesGpsServiceFactory create(SearchModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new SearchModule_ProvidesGpsServiceFactory(module, baseApplicationProvider);
  }

  public static GpsService providesGpsService(SearchModule instance,
      BaseApplication baseApplication) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesGpsService(baseApplication));
  }
}
