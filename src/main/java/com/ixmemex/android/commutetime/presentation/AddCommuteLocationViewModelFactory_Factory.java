/*
 * Builds AddCommuteLocationViewModelFactory objects for Dagger from three held providers. Each
 * get() reads one value from each provider and hands them to newInstance in the order user
 * preferences, location fetcher, theme helper. Nothing is cached here, so whether repeated calls
 * share dependencies depends entirely on the providers passed to create or the constructor.
 */
package com.ixmemex.android.commutetime.presentation;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.commutetime.domain.FetchLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommuteLocationViewModelFactory_Factory implements Factory<AddCommuteLocationViewModelFactory> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FetchLocations> fetchLocationsProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  public AddCommuteLocationViewModelFactory_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchLocations> fetchLocationsProvider, Provider<ThemeHelper> themeHelperProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.fetchLocationsProvider = fetchLocationsProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  @Override
  public AddCommuteLocationViewModelFactory get() {
    // Each call constructs a new factory object, and the providers are read again every time
    // rather than once at construction.
    return newInstance(userPreferencesProvider.get(), fetchLocationsProvider.get(), themeHelperProvider.get());
  }

  public static AddCommuteLocationViewModelFactory_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchLocations> fetchLocationsProvider, Provider<ThemeHelper> themeHelperProvider) {
    return new AddCommuteLocationViewModelFactory_Factory(userPreferencesProvider, fetchLocationsProvider, themeHelperProvider);
  }

  /**
   * Callers that already hold the three dependencies can build the factory here without providers.
   * get() also routes through this method, so the constructor's argument order is fixed in one
   * place.
   */
  public static AddCommuteLocationViewModelFactory newInstance(UserPreferences userPreferences,
      FetchLocations fetchLocations, ThemeHelper themeHelper) {
    return new AddCommuteLocationViewModelFactory(userPreferences, fetchLocations, themeHelper);
  }
}
