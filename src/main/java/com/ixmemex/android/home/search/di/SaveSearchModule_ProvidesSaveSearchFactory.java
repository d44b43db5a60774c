/*
 * Builds a SaveSearch by taking a SaveSearchRepository from its provider and handing it to
 * SaveSearchModule.providesSaveSearch. get() resolves the repository on each call and delegates to
 * the static providesSaveSearch. Callers that already hold a repository can call that static
 * method directly. A null result from the module method fails with a NullPointerException, so it
 * never reaches an injection site.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.home.search.data.savesearch.SaveSearchRepository;
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveSearchModule_ProvidesSaveSearchFactory implements Factory<SaveSearch> {
  private final SaveSearchModule module;

  private final Provider<SaveSearchRepository> saveSearchRepositoryProvider;

  public SaveSearchModule_ProvidesSaveSearchFactory(SaveSearchModule module,
      Provider<SaveSearchRepository> saveSearchRepositoryProvider) {
    this.module = module;
    this.saveSearchRepositoryProvider = saveSearchRepositoryProvider;
  }

  @Override
  public SaveSearch get() {
    // The repository is fetched from the provider again on every call, since this class keeps no
    // cached instance.
    return providesSaveSearch(module, saveSearchRepositoryProvider.get());
  }

  public static SaveSearchModule_ProvidesSaveSearchFactory create(SaveSearchModule module,
      Provider<SaveSearchRepository> saveSearchRepositoryProvider) {
    return new SaveSearchModule_ProvidesSaveSearchFactory(module, saveSearchRepositoryProvider);
  }

  public static SaveSearch providesSaveSearch(SaveSearchModule instance,
      SaveSearchRepository saveSearchRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesSaveSearch(saveSearchRepository));
  }
}
