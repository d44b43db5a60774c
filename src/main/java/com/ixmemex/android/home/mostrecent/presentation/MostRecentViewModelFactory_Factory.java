/*
 * Supplies MostRecentViewModelFactory instances from five Providers, one for each constructor
 * argument. create() wraps the Providers in a new instance. get() pulls one value from each
 * Provider in constructor order and hands them to newInstance(). newInstance() is the one place
 * here that calls the constructor, so a caller that already holds plain values can skip the
 * Providers.
 */
package com.ixmemex.android.home.mostrecent.presentation;

import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MostRecentViewModelFactory_Factory implements Factory<MostRecentViewModelFactory> {
  /**
   * Providers are stored, not their values, so each get() asks them again. Whether that yields a
   * shared or a new object depends on the Provider passed in.
   */
  private final Provider<FetchMultipleListings> fetchMultipleListingsProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public MostRecentViewModelFactory_Factory(
      Provider<FetchMultipleListings> fetchMultipleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.fetchMultipleListingsProvider = fetchMultipleListingsProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public MostRecentViewModelFactory get() {
    // Every call builds a new MostRecentViewModelFactory. The five Providers are read in the
    // constructor's argument order, from fetchMultipleListings to userProfileLocalData.
    return newInstance(fetchMultipleListingsProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userPreferencesProvider.get(), userProfileLocalDataProvider.get());
  }

  public static MostRecentViewModelFactory_Factory create(
      Provider<FetchMultipleListings> fetchMultipleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    // The static create() and the constructor behave the same; create() only spares callers from
    // naming the class twice.
    return new MostRecentViewModelFactory_Factory(fetchMultipleListingsProvider, saveListingProvider, unsaveListingProvider, userPreferencesProvider, userProfileLocalDataProvider);
  }

  /**
   * Takes values that are already resolved. Unlike the component's own path, no null check is done
   * here, so a null argument reaches the constructor as it is.
   */
  public static MostRecentViewModelFactory newInstance(
      FetchMultipleListings fetchMultipleListings, SaveListing saveListing,
      UnsaveListing unsaveListing, UserPreferences userPreferences,
      UserProfileLocalData userProfileLocalData) {
    return new MostRecentViewModelFactory(fetchMultipleListings, saveListing, unsaveListing, userPreferences, userProfileLocalData);
  }
}
