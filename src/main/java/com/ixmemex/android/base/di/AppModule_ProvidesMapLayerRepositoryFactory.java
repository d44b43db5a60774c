/*
 * Builds MapLayerRepository objects from a MapLayerApi, a MapLayerAuthApi and an
 * InternetConnectionHandler, and hands them to AppModule.providesMapLayerRepository. Each input is
 * obtained from its provider when get() runs. Because the factory stores providers rather than
 * instances, it can be created before the APIs exist, and their construction waits until a
 * repository is requested.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maplayer.data.MapLayerApi;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMapLayerRepositoryFactory implements Factory<MapLayerRepository> {
  private final AppModule module;

  private final Provider<MapLayerApi> mapLayerApiProvider;

  private final Provider<MapLayerAuthApi> mapLayerAuthApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMapLayerRepositoryFactory(AppModule module,
      Provider<MapLayerApi> mapLayerApiProvider,
      Provider<MapLayerAuthApi> mapLayerAuthApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.mapLayerApiProvider = mapLayerApiProvider;
    this.mapLayerAuthApiProvider = mapLayerAuthApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MapLayerRepository get() {
    // Providers are asked in argument order: the API, then the auth API, then the connection
    // handler. If one throws, the later ones are not queried and no repository is built.
    return providesMapLayerRepository(module, mapLayerApiProvider.get(), mapLayerAuthApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMapLayerRepositoryFactory create(AppModule module,
      Provider<MapLayerApi> mapLayerApiProvider,
      Provider<MapLayerAuthApi> mapLayerAuthApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMapLayerRepositoryFactory(module, mapLayerApiProvider, mapLayerAuthApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, which keeps a null repository from
   * reaching callers.
   */
  public static MapLayerRepository providesMapLayerRepository(AppModule module, MapLayerApi api,
      MapLayerAuthApi authApi, InternetConnectionHandler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesMapLayerRepository(api, authApi, handler));
  }
}
