/*
 * Produces a SavedListingsRepository by passing a SavedListingsApi and an
 * InternetConnectionHandler, each taken from its own provider, to the module's
 * providesSavedListingsRepository. get reads both providers every time and delegates to the static
 * helper, which rejects a null result. create and the constructor only store the module and the
 * providers.
 */
package com.ixmemex.android.saved.di.savedlisting;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.saved.data.savedlisting.SavedListingsApi;
import com.ixmemex.android.saved.data.savedlisting.SavedListingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedListingsModule_ProvidesSavedListingsRepositoryFactory implements Factory<SavedListingsRepository> {
  private final SavedListingsModule module;

  private final Provider<SavedListingsApi> savedListingsApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public SavedListingsModule_ProvidesSavedListingsRepositoryFactory(SavedListingsModule module,
      Provider<SavedListingsApi> savedListingsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.savedListingsApiProvider = savedListingsApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public SavedListingsRepository get() {
    // Both providers are read before the module call; in the listings component the API provider
    // is memoized, so repeated calls reuse one API while the handler is fetched again.
    return providesSavedListingsRepository(module, savedListingsApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static SavedListingsModule_ProvidesSavedListingsRepositoryFactory create(
      SavedListingsModule module, Provider<SavedListingsApi> savedListingsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new SavedListingsModule_ProvidesSavedListingsRepositoryFactory(module, savedListingsApiProvider, internetConnectionHandlerProvider);
  }

  public static SavedListingsRepository providesSavedListingsRepository(SavedListingsModule instance,
      SavedListingsApi savedListingsApi, InternetConnectionHandler internetConnectionHandler) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSavedListingsRepository(savedListingsApi, internetConnectionHandler));
  }
}
