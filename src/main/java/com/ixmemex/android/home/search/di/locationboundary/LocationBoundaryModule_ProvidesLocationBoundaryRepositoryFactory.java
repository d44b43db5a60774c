/*
 * Builds a LocationBoundariesRepository from three dependencies through
 * LocationBoundaryModule.providesLocationBoundaryRepository: an InternetConnectionHandler, a
 * RemoteEntityMapper and a LocationBoundariesApi. The constructor and create store the module and
 * the three providers without resolving anything. get() resolves all three on each call and passes
 * them to the static providesLocationBoundaryRepository. That method throws a NullPointerException
 * if the module returns null.
 */
package com.ixmemex.android.home.search.di.locationboundary;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.search.data.RemoteEntityMapper;
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesApi;
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory implements Factory<LocationBoundariesRepository> {
  private final LocationBoundaryModule module;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  private final Provider<LocationBoundariesApi> locationBoundariesApiProvider;

  public LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory(
      LocationBoundaryModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<LocationBoundariesApi> locationBoundariesApiProvider) {
    this.module = module;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
    this.locationBoundariesApiProvider = locationBoundariesApiProvider;
  }

  @Override
  public LocationBoundariesRepository get() {
    // Java evaluates these arguments left to right, so the connection handler is resolved first,
    // then the mapper, then the API. An exception from any provider stops the call before the
    // module method runs.
    return providesLocationBoundaryRepository(module, internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get(), locationBoundariesApiProvider.get());
  }

  public static LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory create(
      LocationBoundaryModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<LocationBoundariesApi> locationBoundariesApiProvider) {
    // Arguments follow the constructor's order: connection handler, mapper, then API.
    return new LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory(module, internetConnectionHandlerProvider, remoteEntityMapperProvider, locationBoundariesApiProvider);
  }

  public static LocationBoundariesRepository providesLocationBoundaryRepository(
      LocationBoundaryModule instance, InternetConnectionHandler internetConnectionHandler,
      RemoteEntityMapper remoteEntityMapper, LocationBoundariesApi locationBoundariesApi) {
    // The module receives the three resolved values in the same order, and a null repository from
    // it raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationBoundaryRepository(internetConnectionHandler, remoteEntityMapper, locationBoundariesApi));
  }
}
