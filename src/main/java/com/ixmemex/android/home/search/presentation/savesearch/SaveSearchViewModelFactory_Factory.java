/*
 * Supplies SaveSearchViewModelFactory instances to Dagger by holding providers for SaveSearch and
 * UserPreferences and resolving both inside get(). create() stores the providers without calling
 * them. newInstance() takes objects that are already resolved, so code that holds them can skip
 * the providers.
 */
package com.ixmemex.android.home.search.presentation.savesearch;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSearchViewModelFactory_Factory implements Factory<SaveSearchViewModelFactory> {
  private final Provider<SaveSearch> saveSearchProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SaveSearchViewModelFactory_Factory(Provider<SaveSearch> saveSearchProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.saveSearchProvider = saveSearchProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SaveSearchViewModelFactory get() {
    // The providers are called in the constructor's parameter order, saveSearch first; if either
    // throws, no factory is built.
    return newInstance(saveSearchProvider.get(), userPreferencesProvider.get());
  }

  public static SaveSearchViewModelFactory_Factory create(Provider<SaveSearch> saveSearchProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SaveSearchViewModelFactory_Factory(saveSearchProvider, userPreferencesProvider);
  }

  /**
   * Also used by get(), so the construction logic lives in one place.
   */
  public static SaveSearchViewModelFactory newInstance(SaveSearch saveSearch,
      UserPreferences userPreferences) {
    return new SaveSearchViewModelFactory(saveSearch, userPreferences);
  }
}
