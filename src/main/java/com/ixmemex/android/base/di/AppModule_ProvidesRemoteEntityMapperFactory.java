/*
 * Supplies a RemoteEntityMapper to Dagger from AppModule alone; with no dependencies, get() just
 * calls the module's providesRemoteEntityMapper through the static helper each time.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesRemoteEntityMapperFactory implements Factory<RemoteEntityMapper> {
  private final AppModule module;

  public AppModule_ProvidesRemoteEntityMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteEntityMapper get() {
    return providesRemoteEntityMapper(module);
  }

  public static AppModule_ProvidesRemoteEntityMapperFactory create(AppModule module) {
    return new AppModule_ProvidesRemoteEntityMapperFactory(module);
  }

  public static RemoteEntityMapper providesRemoteEntityMapper(AppModule instance) {
    // The module method takes no arguments; a null return still makes checkNotNullFromProvides
    // throw.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteEntityMapper());
  }
}
