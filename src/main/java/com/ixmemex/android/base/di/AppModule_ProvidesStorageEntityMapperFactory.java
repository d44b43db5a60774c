/*
 * Supplies the StorageEntityMapper straight from AppModule.providesStorageEntityMapper. That
 * method takes no inputs, so the factory holds only the module.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userpreferences.StorageEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesStorageEntityMapperFactory implements Factory<StorageEntityMapper> {
  private final AppModule module;

  public AppModule_ProvidesStorageEntityMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StorageEntityMapper get() {
    return providesStorageEntityMapper(module);
  }

  public static AppModule_ProvidesStorageEntityMapperFactory create(AppModule module) {
    return new AppModule_ProvidesStorageEntityMapperFactory(module);
  }

  public static StorageEntityMapper providesStorageEntityMapper(AppModule instance) {
    // A null return from the module method is turned into a NullPointerException rather than being
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesStorageEntityMapper());
  }
}
