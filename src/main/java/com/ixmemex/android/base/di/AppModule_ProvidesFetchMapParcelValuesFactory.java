/*
 * Supplies a FetchMapParcelValues by passing a MapParcelRepository, obtained from a stored
 * provider, to AppModule.providesFetchMapParcelValues. The constructor keeps the provider
 * unresolved until get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRepository;
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchMapParcelValuesFactory implements Factory<FetchMapParcelValues> {
  private final AppModule module;

  private final Provider<MapParcelRepository> mapParcelRepositoryProvider;

  public AppModule_ProvidesFetchMapParcelValuesFactory(AppModule module,
      Provider<MapParcelRepository> mapParcelRepositoryProvider) {
    this.module = module;
    this.mapParcelRepositoryProvider = mapParcelRepositoryProvider;
  }

  /**
   * Each call resolves a MapParcelRepository and invokes the module method again, keeping nothing
   * between calls.
   */
  @Override
  public FetchMapParcelValues get() {
    return providesFetchMapParcelValues(module, mapParcelRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchMapParcelValuesFactory create(AppModule module,
      Provider<MapParcelRepository> mapParcelRepositoryProvider) {
    return new AppModule_ProvidesFetchMapParcelValuesFactory(module, mapParcelRepositoryProvider);
  }

  /**
   * Static entry that needs only a module and a resolved repository; a null result from the module
   * becomes a NullPointerException.
   */
  public static FetchMapParcelValues providesFetchMapParcelValues(AppModule instance,
      MapParcelRepository mapParcelRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchMapParcelValues(mapParcelRepository));
  }
}
