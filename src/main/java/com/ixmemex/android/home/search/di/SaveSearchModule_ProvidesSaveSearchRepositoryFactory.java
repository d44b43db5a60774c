/*
 * Supplies a SaveSearchRepository that SaveSearchModule builds from a SaveSearchApi and an
 * InternetConnectionHandler, each taken from its own provider. The constructor and create only
 * store the module and the providers, so no dependency is resolved until get() runs. get()
 * resolves both dependencies and passes them to the static providesSaveSearchRepository, which
 * rejects a null module result.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.search.data.savesearch.SaveSearchApi;
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveSearchModule_ProvidesSaveSearchRepositoryFactory implements Factory<SaveSearchRepository> {
  private final SaveSearchModule module;

  private final Provider<SaveSearchApi> saveSearchApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public SaveSearchModule_ProvidesSaveSearchRepositoryFactory(SaveSearchModule module,
      Provider<SaveSearchApi> saveSearchApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.saveSearchApiProvider = saveSearchApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public SaveSearchRepository get() {
    // Java evaluates these arguments left to right, so the API provider is asked before the
    // connection handler provider. Both are resolved again on each call.
    return providesSaveSearchRepository(module, saveSearchApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static SaveSearchModule_ProvidesSaveSearchRepositoryFactory create(SaveSearchModule module,
      Provider<SaveSearchApi> saveSearchApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new SaveSearchModule_ProvidesSaveSearchRepositoryFactory(module, saveSearchApiProvider, internetConnectionHandlerProvider);
  }

  public static SaveSearchRepository providesSaveSearchRepository(SaveSearchModule instance,
      SaveSearchApi saveSearchApi, InternetConnectionHandler internetConnectionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing repository shows up here rather than later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveSearchRepository(saveSearchApi, internetConnectionHandler));
  }
}
