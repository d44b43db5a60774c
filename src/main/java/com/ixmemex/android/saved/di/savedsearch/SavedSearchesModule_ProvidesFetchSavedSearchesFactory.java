/*
 * Turns the module's providesFetchSavedSearches method into a Factory, taking the repository from
 * a provider only when get is called. The component wraps it in DoubleCheck and shares the same
 * repository provider with the delete factory, so both use cases are built on one repository
 * instance.
 */
package com.ixmemex.android.saved.di.savedsearch;

import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository;
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches;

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
public final class SavedSearchesModule_ProvidesFetchSavedSearchesFactory implements Factory<FetchSavedSearches> {
  private final SavedSearchesModule module;

  private final Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  public SavedSearchesModule_ProvidesFetchSavedSearchesFactory(SavedSearchesModule module,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    this.module = module;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
  }

  @Override
  public FetchSavedSearches get() {
    // The repository is requested only at this point, never in the constructor, so building the
    // graph creates nothing until a fetch use case is needed.
    return providesFetchSavedSearches(module, savedSearchesRepositoryProvider.get());
  }

  public static SavedSearchesModule_ProvidesFetchSavedSearchesFactory create(
      SavedSearchesModule module,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    return new SavedSearchesModule_ProvidesFetchSavedSearchesFactory(module, savedSearchesRepositoryProvider);
  }

  // Checks the module result for null, so a module that returns null fails with
  // NullPointerException here.
  public static FetchSavedSearches providesFetchSavedSearches(SavedSearchesModule instance,
      SavedSearchesRepository savedSearchesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchSavedSearches(savedSearchesRepository));
  }
}
