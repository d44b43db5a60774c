/*
 * Supplies DeleteSavedSearch by calling the module's providesDeleteSavedSearch with a repository
 * taken from the stored provider. The component wraps this factory in DoubleCheck, so get normally
 * runs once per component instead of on each request.
 */
package com.ixmemex.android.saved.di.savedsearch;

import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository;
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch;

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
public final class SavedSearchesModule_ProvidesDeleteSavedSearchFactory implements Factory<DeleteSavedSearch> {
  private final SavedSearchesModule module;

  private final Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  public SavedSearchesModule_ProvidesDeleteSavedSearchFactory(SavedSearchesModule module,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    this.module = module;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
  }

  @Override
  public DeleteSavedSearch get() {
    // Resolves the repository on every call, so any caching of the repository or of this use case
    // depends on how the component wraps the providers.
    return providesDeleteSavedSearch(module, savedSearchesRepositoryProvider.get());
  }

  public static SavedSearchesModule_ProvidesDeleteSavedSearchFactory create(
      SavedSearchesModule module,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    return new SavedSearchesModule_ProvidesDeleteSavedSearchFactory(module, savedSearchesRepositoryProvider);
  }

  // Static so a caller that already holds a repository can skip the Provider. A null from the
  // module throws NullPointerException here, before it reaches injection.
  public static DeleteSavedSearch providesDeleteSavedSearch(SavedSearchesModule instance,
      SavedSearchesRepository savedSearchesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteSavedSearch(savedSearchesRepository));
  }
}
