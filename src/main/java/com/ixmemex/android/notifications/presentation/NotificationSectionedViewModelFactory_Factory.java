/*
 * Creates a NotificationSectionedViewModelFactory that combines a NotificationsItem, listing
 * operations (fetching several listings, saving and unsaving a listing) and UserProfileLocalData.
 * create() and the constructor just store five providers. get() resolves each one and hands them
 * to newInstance, which calls the constructor directly with no module and no null check. Every
 * get() call produces a new view-model factory.
 */
package com.ixmemex.android.notifications.presentation;

import com.ixmemex.android.base.fcmservice.data.NotificationsItem;
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSectionedViewModelFactory_Factory implements Factory<NotificationSectionedViewModelFactory> {
  /**
   * The same NotificationsItem type that the module's NotificationsItem factory returns without a
   * null check; newInstance passes whatever this Provider gives straight to the constructor.
   */
  private final Provider<NotificationsItem> notificationsItemProvider;

  private final Provider<FetchMultipleListings> fetchMultipleListingsProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public NotificationSectionedViewModelFactory_Factory(
      Provider<NotificationsItem> notificationsItemProvider,
      Provider<FetchMultipleListings> fetchMultipleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.notificationsItemProvider = notificationsItemProvider;
    this.fetchMultipleListingsProvider = fetchMultipleListingsProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public NotificationSectionedViewModelFactory get() {
    // Providers are queried left to right, NotificationsItem first and UserProfileLocalData last.
    // If one throws, the later ones are not called and nothing is built.
    return newInstance(notificationsItemProvider.get(), fetchMultipleListingsProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userProfileLocalDataProvider.get());
  }

  public static NotificationSectionedViewModelFactory_Factory create(
      Provider<NotificationsItem> notificationsItemProvider,
      Provider<FetchMultipleListings> fetchMultipleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new NotificationSectionedViewModelFactory_Factory(notificationsItemProvider, fetchMultipleListingsProvider, saveListingProvider, unsaveListingProvider, userProfileLocalDataProvider);
  }

  public static NotificationSectionedViewModelFactory newInstance(
      NotificationsItem notificationsItem, FetchMultipleListings fetchMultipleListings,
      SaveListing saveListing, UnsaveListing unsaveListing,
      UserProfileLocalData userProfileLocalData) {
    // Construction path shared by get() and by callers that already hold all five dependencies.
    return new NotificationSectionedViewModelFactory(notificationsItem, fetchMultipleListings, saveListing, unsaveListing, userProfileLocalData);
  }
}
