/*
 * Supplies a RemoteEntityMapper from SearchModule.providesRemoteEntityMapper. That method takes no
 * arguments, so this factory holds only the module and no providers.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.home.search.data.RemoteEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvidesRemoteEntityMapperFactory implements Factory<RemoteEntityMapper> {
  private final SearchModule module;

  public SearchModule_ProvidesRemoteEntityMapperFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public RemoteEntityMapper get() {
    return providesRemoteEntityMapper(module);
  }

  public static SearchModule_ProvidesRemoteEntityMapperFactory create(SearchModule module) {
    return new SearchModule_ProvidesRemoteEntityMapperFactory(module);
  }

  public static RemoteEntityMapper providesRemoteEntityMapper(SearchModule instance) {
    // The module method runs on every get(), and a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteEntityMapper());
  }
}
