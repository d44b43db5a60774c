/*
 * Builds SavedSearchesRepository from two providers, the API and the internet connection handler,
 * through the module's providesSavedSearchesRepository. Both dependencies are resolved on each
 * get, so sharing depends on the wrapping: in the component, the API provider is
 * DoubleCheck-cached while the handler adapter reads the app component each time. The component
 * also caches this factory, so the fetch and delete use cases see one repository.
 */
package com.ixmemex.android.saved.di.savedsearch;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesApi;
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SavedSearchesModule_ProvidesSavedSearchesRepositoryFactory implements Factory<SavedSearchesRepository> {
  private final SavedSearchesModule module;

  private final Provider<SavedSearchesApi> savedSearchesApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public SavedSearchesModule_ProvidesSavedSearchesRepositoryFactory(SavedSearchesModule module,
      Provider<SavedSearchesApi> savedSearchesApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.savedSearchesApiProvider = savedSearchesApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public SavedSearchesRepository get() {
    // The API and then the handler are resolved in this order. If either provider throws, no
    // repository is created and the error reaches the caller.
    return providesSavedSearchesRepository(module, savedSearchesApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static SavedSearchesModule_ProvidesSavedSearchesRepositoryFactory create(
      SavedSearchesModule module, Provider<SavedSearchesApi> savedSearchesApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new SavedSearchesModule_ProvidesSavedSearchesRepositoryFactory(module, savedSearchesApiProvider, internetConnectionHandlerProvider);
  }

  // Static entry point for callers that already have both dependencies. A null result from the
  // module throws NullPointerException instead of being returned.
  public static SavedSearchesRepository providesSavedSearchesRepository(SavedSearchesModule instance,
      SavedSearchesApi savedSearchesApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesSavedSearchesRepository(savedSearchesApi, internetConnectionHandler));
  }
}
