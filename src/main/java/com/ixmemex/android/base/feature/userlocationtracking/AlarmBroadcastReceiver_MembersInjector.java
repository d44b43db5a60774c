/*
 * Sets the userPreferences field of an AlarmBroadcastReceiver from a UserPreferences provider;
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which other code can also call directly with a value it already holds.
 */
package com.ixmemex.android.base.feature.userlocationtracking;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmBroadcastReceiver_MembersInjector implements MembersInjector<AlarmBroadcastReceiver> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public AlarmBroadcastReceiver_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<AlarmBroadcastReceiver> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new AlarmBroadcastReceiver_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(AlarmBroadcastReceiver instance) {
    // Each injection makes a fresh get() call, so whether receivers share one UserPreferences
    // depends on the provider.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(AlarmBroadcastReceiver instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
