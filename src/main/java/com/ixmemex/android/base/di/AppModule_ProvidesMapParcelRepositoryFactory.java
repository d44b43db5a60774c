/*
 * Builds MapParcelRepository objects from a MapParcelApi and an InternetConnectionHandler, both
 * fetched from their providers inside get(), and passes them to
 * AppModule.providesMapParcelRepository. Unlike the map layer and map highlight parcel repository
 * factories, it takes no MapLayerAuthApi. The constructor and create only store references.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelApi;
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapParcelRepositoryFactory implements Factory<MapParcelRepository> {
  private final AppModule module;

  private final Provider<MapParcelApi> mapParcelApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMapParcelRepositoryFactory(AppModule module,
      Provider<MapParcelApi> mapParcelApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.mapParcelApiProvider = mapParcelApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MapParcelRepository get() {
    // Following argument order, the API provider is queried before the connection handler
    // provider; an exception from either stops the module call.
    return providesMapParcelRepository(module, mapParcelApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMapParcelRepositoryFactory create(AppModule module,
      Provider<MapParcelApi> mapParcelApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMapParcelRepositoryFactory(module, mapParcelApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * A null from the module method raises NullPointerException instead of being returned.
   */
  public static MapParcelRepository providesMapParcelRepository(AppModule module,
      MapParcelApi mapParcelApi, InternetConnectionHandler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesMapParcelRepository(mapParcelApi, handler));
  }
}
