/*
 * Builds MapHighlightParcelRepository objects from a MapHighlightParcelApi, a MapLayerAuthApi and
 * an InternetConnectionHandler, and hands them to AppModule.providesMapHighlightParcelRepository.
 * The three dependencies come from separate providers and are resolved only when get() is called,
 * so the repository receives whatever instances those providers give at that moment. Building the
 * factory, directly or through create, only records the module and the providers.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelApi;
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapHighlightParcelRepositoryFactory implements Factory<MapHighlightParcelRepository> {
  private final AppModule module;

  private final Provider<MapHighlightParcelApi> mapHighlightParcelApiProvider;

  /**
   * Uses the MapLayerAuthApi type from the map layer package, which
   * AppModule_ProvidesMapLayerRepositoryFactory also requires.
   */
  private final Provider<MapLayerAuthApi> mapLayerAuthApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMapHighlightParcelRepositoryFactory(AppModule module,
      Provider<MapHighlightParcelApi> mapHighlightParcelApiProvider,
      Provider<MapLayerAuthApi> mapLayerAuthApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.mapHighlightParcelApiProvider = mapHighlightParcelApiProvider;
    this.mapLayerAuthApiProvider = mapLayerAuthApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MapHighlightParcelRepository get() {
    // Arguments resolve in order: the parcel API, then the auth API, then the connection handler;
    // an exception from any provider aborts the call before the module method runs.
    return providesMapHighlightParcelRepository(module, mapHighlightParcelApiProvider.get(), mapLayerAuthApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMapHighlightParcelRepositoryFactory create(AppModule module,
      Provider<MapHighlightParcelApi> mapHighlightParcelApiProvider,
      Provider<MapLayerAuthApi> mapLayerAuthApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMapHighlightParcelRepositoryFactory(module, mapHighlightParcelApiProvider, mapLayerAuthApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * A null from the module method raises NullPointerException.
   */
  public static MapHighlightParcelRepository providesMapHighlightParcelRepository(AppModule module,
      MapHighlightParcelApi mapHighlightParcelApi, MapLayerAuthApi authApi,
      InternetConnectionHandler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesMapHighlightParcelRepository(mapHighlightParcelApi, authApi, handler));
  }
}
