/*
 * Builds a GetLocationBoundary from a LocationBoundariesRepository via
 * LocationBoundaryModule.providesGetLocationBoundary. The constructor and create only store the
 * module and the provider. get() resolves the repository each time it is called and hands it to
 * the static providesGetLocationBoundary. That static method can also be called directly with an
 * already built repository, and it throws a NullPointerException if the module returns null.
 */
package com.ixmemex.android.home.search.di.locationboundary;

import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesRepository;
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationBoundaryModule_ProvidesGetLocationBoundaryFactory implements Factory<GetLocationBoundary> {
  private final LocationBoundaryModule module;

  private final Provider<LocationBoundariesRepository> locationBoundariesRepositoryProvider;

  public LocationBoundaryModule_ProvidesGetLocationBoundaryFactory(LocationBoundaryModule module,
      Provider<LocationBoundariesRepository> locationBoundariesRepositoryProvider) {
    this.module = module;
    this.locationBoundariesRepositoryProvider = locationBoundariesRepositoryProvider;
  }

  @Override
  public GetLocationBoundary get() {
    // Nothing is cached here, so every call resolves the repository again and calls the module
    // again.
    return providesGetLocationBoundary(module, locationBoundariesRepositoryProvider.get());
  }

  public static LocationBoundaryModule_ProvidesGetLocationBoundaryFactory create(
      LocationBoundaryModule module,
      Provider<LocationBoundariesRepository> locationBoundariesRepositoryProvider) {
    return new LocationBoundaryModule_ProvidesGetLocationBoundaryFactory(module, locationBoundariesRepositoryProvider);
  }

  public static GetLocationBoundary providesGetLocationBoundary(LocationBoundaryModule instance,
      LocationBoundariesRepository locationBoundariesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetLocationBoundary(locationBoundariesRepository));
  }
}
