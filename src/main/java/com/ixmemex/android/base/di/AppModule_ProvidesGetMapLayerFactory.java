/*
 * Supplies a GetMapLayer by handing a MapLayerRepository from a stored provider to
 * AppModule.providesGetMapLayer. The repository stays unresolved until get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository;
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetMapLayerFactory implements Factory<GetMapLayer> {
  private final AppModule module;

  private final Provider<MapLayerRepository> mapLayerRepositoryProvider;

  public AppModule_ProvidesGetMapLayerFactory(AppModule module,
      Provider<MapLayerRepository> mapLayerRepositoryProvider) {
    this.module = module;
    this.mapLayerRepositoryProvider = mapLayerRepositoryProvider;
  }

  /**
   * Each call fetches a repository and invokes the module afresh, with no caching in this class.
   */
  @Override
  public GetMapLayer get() {
    return providesGetMapLayer(module, mapLayerRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetMapLayerFactory create(AppModule module,
      Provider<MapLayerRepository> mapLayerRepositoryProvider) {
    return new AppModule_ProvidesGetMapLayerFactory(module, mapLayerRepositoryProvider);
  }

  /**
   * A null GetMapLayer from the module is rejected here with a NullPointerException.
   */
  public static GetMapLayer providesGetMapLayer(AppModule instance,
      MapLayerRepository mapLayerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetMapLayer(mapLayerRepository));
  }
}
