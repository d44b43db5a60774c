/*
 * Builds a ListingDetailPagerViewModelFactory from UserPreferences. The constructor stores only
 * the Provider, so the preferences are fetched when get() runs and not when this object is made.
 */
package com.ixmemex.android.listingdetail.presentation;

import com.ixmemex.android.base.feature.userpreferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingDetailPagerViewModelFactory_Factory implements Factory<ListingDetailPagerViewModelFactory> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ListingDetailPagerViewModelFactory_Factory(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ListingDetailPagerViewModelFactory get() {
    // Each call creates a new ListingDetailPagerViewModelFactory. Whether the UserPreferences
    // inside is shared between them depends on the Provider passed in.
    return newInstance(userPreferencesProvider.get());
  }

  public static ListingDetailPagerViewModelFactory_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ListingDetailPagerViewModelFactory_Factory(userPreferencesProvider);
  }

  /**
   * Lets a caller that already holds a UserPreferences build the factory directly, without a
   * Provider.
   */
  public static ListingDetailPagerViewModelFactory newInstance(
      UserPreferences userPreferences) {
    return new ListingDetailPagerViewModelFactory(userPreferences);
  }
}
