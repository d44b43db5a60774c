/*
 * Builds FilterViewModelFactory objects for Dagger. get() takes a UserPreferences from the stored
 * provider and passes it to newInstance, which calls the constructor directly. create() only wraps
 * the provider, so nothing is resolved until get() runs.
 */
package com.ixmemex.android.home.search.presentation.filter;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterViewModelFactory_Factory implements Factory<FilterViewModelFactory> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public FilterViewModelFactory_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FilterViewModelFactory get() {
    // Each call asks the provider again and builds a new factory object; whether the preferences
    // object is shared depends on how its provider is bound.
    return newInstance(userPreferencesProvider.get());
  }

  public static FilterViewModelFactory_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new FilterViewModelFactory_Factory(userPreferencesProvider);
  }

  public static FilterViewModelFactory newInstance(UserPreferences userPreferences) {
    return new FilterViewModelFactory(userPreferences);
  }
}
