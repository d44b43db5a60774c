/*
 * Builds SavedListingsViewModelFactory objects from five javax.inject Providers, one for each
 * constructor argument. The constructor or the static create method stores the providers. Each
 * get() then reads one value from every provider and passes them to newInstance, which calls the
 * constructor directly. Callers that already hold all five dependencies can call newInstance on
 * its own and skip the providers.
 */
package com.ixmemex.android.saved.presentation.savedlisting;

import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedListingsViewModelFactory_Factory implements Factory<SavedListingsViewModelFactory> {
  /**
   * The providers are kept, not their values, so each get() asks them again. Whether that returns
   * a new object or a shared one depends on the provider passed in.
   */
  private final Provider<FetchSavedListings> fetchSavedListingsProvider;

  private final Provider<FetchListingsFromKeys> fetchListingsFromKeysProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public SavedListingsViewModelFactory_Factory(
      Provider<FetchSavedListings> fetchSavedListingsProvider,
      Provider<FetchListingsFromKeys> fetchListingsFromKeysProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.fetchSavedListingsProvider = fetchSavedListingsProvider;
    this.fetchListingsFromKeysProvider = fetchListingsFromKeysProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public SavedListingsViewModelFactory get() {
    // The providers are read in constructor-argument order, from fetchSavedListings to
    // userProfileLocalData. If any get() throws, no factory is built and the exception passes to
    // the caller.
    return newInstance(fetchSavedListingsProvider.get(), fetchListingsFromKeysProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userProfileLocalDataProvider.get());
  }

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static SavedListingsViewModelFactory_Factory create(
      Provider<FetchSavedListings> fetchSavedListingsProvider,
      Provider<FetchListingsFromKeys> fetchListingsFromKeysProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new SavedListingsViewModelFactory_Factory(fetchSavedListingsProvider, fetchListingsFromKeysProvider, saveListingProvider, unsaveListingProvider, userProfileLocalDataProvider);
  }

  public static SavedListingsViewModelFactory newInstance(FetchSavedListings fetchSavedListings,
      FetchListingsFromKeys fetchListingsFromKeys, SaveListing saveListing,
      UnsaveListing unsaveListing, UserProfileLocalData userProfileLocalData) {
    // There are no null checks here; whatever is passed goes straight to the constructor.
    return new SavedListingsViewModelFactory(fetchSavedListings, fetchListingsFromKeys, saveListing, unsaveListing, userProfileLocalData);
  }
}
