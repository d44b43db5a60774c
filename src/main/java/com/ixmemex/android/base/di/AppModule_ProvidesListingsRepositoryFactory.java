/*
 * Builds ListingsRepository objects from three inputs, a ListingsApi, a RemoteEntityMapper and an
 * InternetConnectionHandler, and passes them to AppModule.providesListingsRepository. Each input
 * is taken from its own provider only when get() runs. The constructor and create just store the
 * providers, so the factory can be assembled before any of those dependencies exist.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.ListingsApi;
import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesListingsRepositoryFactory implements Factory<ListingsRepository> {
  private final AppModule module;

  private final Provider<ListingsApi> listingsApiProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesListingsRepositoryFactory(AppModule module,
      Provider<ListingsApi> listingsApiProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.listingsApiProvider = listingsApiProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public ListingsRepository get() {
    // Java evaluates the three provider calls left to right, so the ListingsApi is resolved first,
    // then the mapper, then the connection handler; if one provider throws, the later ones are
    // never asked.
    return providesListingsRepository(module, listingsApiProvider.get(), remoteEntityMapperProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesListingsRepositoryFactory create(AppModule module,
      Provider<ListingsApi> listingsApiProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesListingsRepositoryFactory(module, listingsApiProvider, remoteEntityMapperProvider, internetConnectionHandlerProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * repository.
   */
  public static ListingsRepository providesListingsRepository(AppModule module,
      ListingsApi listingsApi, RemoteEntityMapper remoteMapper, InternetConnectionHandler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesListingsRepository(listingsApi, remoteMapper, handler));
  }
}
