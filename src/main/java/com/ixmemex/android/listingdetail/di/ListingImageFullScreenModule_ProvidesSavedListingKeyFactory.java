/*
 * Supplies the saved-listing key String from ListingImageFullScreenModule, and get() and the
 * static providesSavedListingKey run the same module call each time.
 */
package com.ixmemex.android.listingdetail.di;

import dagger.internal.Factory;

public final class ListingImageFullScreenModule_ProvidesSavedListingKeyFactory implements Factory<String> {
  private final ListingImageFullScreenModule module;

  public ListingImageFullScreenModule_ProvidesSavedListingKeyFactory(
      ListingImageFullScreenModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesSavedListingKey(module);
  }

  public static ListingImageFullScreenModule_ProvidesSavedListingKeyFactory create(
      ListingImageFullScreenModule module) {
    return new ListingImageFullScreenModule_ProvidesSavedListingKeyFactory(module);
  }

  public static String providesSavedListingKey(ListingImageFullScreenModule instance) {
    // No null check wraps this call, unlike the listing-key path, so a null from the module is
    // passed on to whatever injects it.
    return instance.providesSavedListingKey();
  }
}
