/*
 * Builds a ListingImageFullScreenViewModelFactory from a listing key, a list of image URLs to
 * display, a starting index, share content, a saved-listing key, and the save, unsave and
 * user-profile dependencies. Providers are stored when this object is constructed and resolved
 * only when get() runs, and each call produces a new factory object through newInstance.
 */
package com.ixmemex.android.listingdetail.presentation;

import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.listingdetail.ShareUrlContent;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ListingImageFullScreenViewModelFactory_Factory implements Factory<ListingImageFullScreenViewModelFactory> {
  private final Provider<String> listingKeyProvider;

  /**
   * The URL list and the starting position come from whatever the graph binds to
   * Provider<List<String>> and Provider<Integer>. The index stays a boxed Integer all the way to
   * newInstance, so a null from its provider is passed on as null.
   */
  private final Provider<List<String>> displayImageUrlsProvider;

  private final Provider<Integer> currentIndexProvider;

  private final Provider<ShareUrlContent> shareUrlContentProvider;

  /**
   * This is a second String provider alongside listingKeyProvider. Because the two share a type,
   * swapping them in the constructor, create or newInstance would still compile and would silently
   * exchange the listing key with the saved-listing key.
   */
  private final Provider<String> savedListingKeyProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public ListingImageFullScreenViewModelFactory_Factory(Provider<String> listingKeyProvider,
      Provider<List<String>> displayImageUrlsProvider,
      Provider<Integer> currentIndexProvider,
      Provider<ShareUrlContent> shareUrlContentProvider,
      Provider<String> savedListingKeyProvider, Provider<SaveListing> saveListingProvider,
      Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.listingKeyProvider = listingKeyProvider;
    this.displayImageUrlsProvider = displayImageUrlsProvider;
    this.currentIndexProvider = currentIndexProvider;
    this.shareUrlContentProvider = shareUrlContentProvider;
    this.savedListingKeyProvider = savedListingKeyProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public ListingImageFullScreenViewModelFactory get() {
    // Arguments are resolved left to right, from the listing key first to the user profile data
    // last. A provider that throws stops the build before the later providers are asked.
    return newInstance(listingKeyProvider.get(), displayImageUrlsProvider.get(), currentIndexProvider.get(), shareUrlContentProvider.get(), savedListingKeyProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userProfileLocalDataProvider.get());
  }

  public static ListingImageFullScreenViewModelFactory_Factory create(
      Provider<String> listingKeyProvider, Provider<List<String>> displayImageUrlsProvider,
      Provider<Integer> currentIndexProvider, Provider<ShareUrlContent> shareUrlContentProvider,
      Provider<String> savedListingKeyProvider, Provider<SaveListing> saveListingProvider,
      Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new ListingImageFullScreenViewModelFactory_Factory(listingKeyProvider, displayImageUrlsProvider, currentIndexProvider, shareUrlContentProvider, savedListingKeyProvider, saveListingProvider, unsaveListingProvider, userProfileLocalDataProvider);
  }

  /**
   * Static path for callers that already hold the values. The argument order must match the
   * constructor's, with listingKey first and savedListingKey fifth.
   */
  public static ListingImageFullScreenViewModelFactory newInstance(String listingKey,
      List<String> displayImageUrls, Integer currentIndex, ShareUrlContent shareUrlContent,
      String savedListingKey, SaveListing saveListing, UnsaveListing unsaveListing,
      UserProfileLocalData userProfileLocalData) {
    return new ListingImageFullScreenViewModelFactory(listingKey, displayImageUrls, currentIndex, shareUrlContent, savedListingKey, saveListing, unsaveListing, userProfileLocalData);
  }
}
