/*
 * Supplies a GetHighlightParcelLines by passing a MapHighlightParcelRepository, taken from a
 * stored provider, to AppModule.providesGetHighlightParcelLines. The repository is resolved only
 * when get() runs, and a null module result is rejected.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository;
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetHighlightParcelLinesFactory implements Factory<GetHighlightParcelLines> {
  private final AppModule module;

  private final Provider<MapHighlightParcelRepository> mapHighlightParcelRepositoryProvider;

  public AppModule_ProvidesGetHighlightParcelLinesFactory(AppModule module,
      Provider<MapHighlightParcelRepository> mapHighlightParcelRepositoryProvider) {
    this.module = module;
    this.mapHighlightParcelRepositoryProvider = mapHighlightParcelRepositoryProvider;
  }

  /**
   * Each call resolves the repository again and re-runs the module method; sharing of one instance
   * across callers depends on the provider and module.
   */
  @Override
  public GetHighlightParcelLines get() {
    return providesGetHighlightParcelLines(module, mapHighlightParcelRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetHighlightParcelLinesFactory create(AppModule module,
      Provider<MapHighlightParcelRepository> mapHighlightParcelRepositoryProvider) {
    return new AppModule_ProvidesGetHighlightParcelLinesFactory(module, mapHighlightParcelRepositoryProvider);
  }

  /**
   * Needs no factory instance, only a module and a resolved repository; a null return becomes a
   * NullPointerException here.
   */
  public static GetHighlightParcelLines providesGetHighlightParcelLines(AppModule instance,
      MapHighlightParcelRepository mapHighlightParcelRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetHighlightParcelLines(mapHighlightParcelRepository));
  }
}
