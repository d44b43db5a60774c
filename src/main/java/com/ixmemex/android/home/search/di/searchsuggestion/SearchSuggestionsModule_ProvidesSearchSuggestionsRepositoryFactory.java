/*
 * Produces a SearchSuggestionsRepository from an InternetConnectionHandler, a RemoteEntityMapper
 * and a SearchSuggestionsApi, each read from its own provider and passed to the module's
 * providesSearchSuggestionsRepository method. Its SearchSuggestionsApi input is the type the API
 * factory builds, and its output is the type the GetSearchSuggestions factory consumes, so the
 * three factories form an API, repository, use-case chain. create wires the providers, get
 * resolves all three on every call, and the static method offers the same module call and null
 * check to callers with the dependencies already in hand.
 */
package com.ixmemex.android.home.search.di.searchsuggestion;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.search.data.RemoteEntityMapper;
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsApi;
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory implements Factory<SearchSuggestionsRepository> {
  private final SearchSuggestionsModule module;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  private final Provider<SearchSuggestionsApi> searchSuggestionsApiProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs, so building the factory
   * cannot fail on a dependency's value.
   */
  public SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory(
      SearchSuggestionsModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<SearchSuggestionsApi> searchSuggestionsApiProvider) {
    this.module = module;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
    this.searchSuggestionsApiProvider = searchSuggestionsApiProvider;
  }

  @Override
  public SearchSuggestionsRepository get() {
    // Java evaluates these arguments left to right, so the connection handler is resolved first,
    // then the mapper, then the API, and a failure in an earlier provider stops the later ones
    // from being called.
    return providesSearchSuggestionsRepository(module, internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get(), searchSuggestionsApiProvider.get());
  }

  public static SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory create(
      SearchSuggestionsModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider,
      Provider<SearchSuggestionsApi> searchSuggestionsApiProvider) {
    return new SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory(module, internetConnectionHandlerProvider, remoteEntityMapperProvider, searchSuggestionsApiProvider);
  }

  /**
   * Parameter order here sets the order in which get passes its resolved values, and it matches
   * the order the module method expects.
   */
  public static SearchSuggestionsRepository providesSearchSuggestionsRepository(
      SearchSuggestionsModule instance, InternetConnectionHandler internetConnectionHandler,
      RemoteEntityMapper remoteEntityMapper, SearchSuggestionsApi searchSuggestionsApi) {
    // The module's result goes through the same NullPointerException check used by the other
    // module-backed factories.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchSuggestionsRepository(internetConnectionHandler, remoteEntityMapper, searchSuggestionsApi));
  }
}
