/*
 * Builds SavedSearchesViewModelFactory objects from four Providers, one for each constructor
 * argument. The constructor or create stores them. Each get() reads one value from each provider
 * in argument order and hands them to newInstance, which calls the constructor. newInstance also
 * works on its own when the caller already holds the dependencies.
 */
package com.ixmemex.android.saved.presentation.savedsearch;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch;
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchesViewModelFactory_Factory implements Factory<SavedSearchesViewModelFactory> {
  /**
   * Only providers are stored, so every get() call reads all four again rather than reusing
   * earlier values.
   */
  private final Provider<FetchSavedSearches> fetchSavedSearchesProvider;

  private final Provider<DeleteSavedSearch> deleteSavedSearchProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public SavedSearchesViewModelFactory_Factory(
      Provider<FetchSavedSearches> fetchSavedSearchesProvider,
      Provider<DeleteSavedSearch> deleteSavedSearchProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.fetchSavedSearchesProvider = fetchSavedSearchesProvider;
    this.deleteSavedSearchProvider = deleteSavedSearchProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public SavedSearchesViewModelFactory get() {
    // The order is fetch, delete, preferences, then profile data, which matches newInstance. An
    // exception from any provider stops construction.
    return newInstance(fetchSavedSearchesProvider.get(), deleteSavedSearchProvider.get(), userPreferencesProvider.get(), userProfileLocalDataProvider.get());
  }

  public static SavedSearchesViewModelFactory_Factory create(
      Provider<FetchSavedSearches> fetchSavedSearchesProvider,
      Provider<DeleteSavedSearch> deleteSavedSearchProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    // Works the same as the public constructor.
    return new SavedSearchesViewModelFactory_Factory(fetchSavedSearchesProvider, deleteSavedSearchProvider, userPreferencesProvider, userProfileLocalDataProvider);
  }

  public static SavedSearchesViewModelFactory newInstance(FetchSavedSearches fetchSavedSearches,
      DeleteSavedSearch deleteSavedSearch, UserPreferences userPreferences,
      UserProfileLocalData userProfileLocalData) {
    // The arguments are passed to the constructor unchecked.
    return new SavedSearchesViewModelFactory(fetchSavedSearches, deleteSavedSearch, userPreferences, userProfileLocalData);
  }
}
