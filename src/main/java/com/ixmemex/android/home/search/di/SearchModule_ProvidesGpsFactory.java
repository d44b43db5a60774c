/*
 * Wires a Gps object from a GpsService. get() takes the service from its provider and passes it to
 * SearchModule.providesGps through the static providesGps, which throws if the module returns
 * null.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.home.search.hardware.gps.Gps;
import com.ixmemex.android.home.search.hardware.gps.GpsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesGpsFactory implements Factory<Gps> {
  private final SearchModule module;

  private final Provider<GpsService> gpsServiceProvider;

  public SearchModule_ProvidesGpsFactory(SearchModule module,
      Provider<GpsService> gpsServiceProvider) {
    this.module = module;
    this.gpsServiceProvider = gpsServiceProvider;
  }

  @Override
  public Gps get() {
    // No instance is cached here, so each call resolves the GpsService again and runs the module
    // method again.
    return providesGps(module, gpsServiceProvider.get());
  }

  public static SearchModule_ProvidesGpsFactory create(SearchModule module,
      Provider<GpsService> gpsServiceProvider) {
    return new SearchModule_ProvidesGpsFactory(module, gpsServiceProvider);
  }

  public static Gps providesGps(SearchModule instance, GpsService gpsService) {
    return Preconditions.checkNotNullFromProvides(instance.providesGps(gpsService));
  }
}
