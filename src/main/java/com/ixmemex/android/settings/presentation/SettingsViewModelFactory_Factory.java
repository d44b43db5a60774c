/*
 * Builds SettingsViewModelFactory objects from three Providers: a Handler, UserPreferences and
 * UserProfileLocalData. get() reads each provider in that order and passes the values to
 * newInstance, which calls the constructor. In the code shown, DaggerSettingsComponent calls the
 * SettingsViewModelFactory constructor directly and does not use this class.
 */
package com.ixmemex.android.settings.presentation;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.util.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory_Factory implements Factory<SettingsViewModelFactory> {
  /**
   * Providers are kept instead of values, so each get() reads all three again.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public SettingsViewModelFactory_Factory(Provider<Handler> handlerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.handlerProvider = handlerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public SettingsViewModelFactory get() {
    // If any provider throws, no factory is created and the exception reaches the caller.
    return newInstance(handlerProvider.get(), userPreferencesProvider.get(), userProfileLocalDataProvider.get());
  }

  public static SettingsViewModelFactory_Factory create(Provider<Handler> handlerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new SettingsViewModelFactory_Factory(handlerProvider, userPreferencesProvider, userProfileLocalDataProvider);
  }

  public static SettingsViewModelFactory newInstance(Handler handler, UserPreferences userPreferences,
      UserProfileLocalData userProfileLocalData) {
    // The arguments go to the constructor without any null checks.
    return new SettingsViewModelFactory(handler, userPreferences, userProfileLocalData);
  }
}
