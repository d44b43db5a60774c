/*
 * Supplies the listing key String by calling ListingImageFullScreenModule, and get() and the
 * static method share one path that refuses a null result.
 */
package com.ixmemex.android.listingdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingImageFullScreenModule_ProvidesListingKeyFactory implements Factory<String> {
  private final ListingImageFullScreenModule module;

  public ListingImageFullScreenModule_ProvidesListingKeyFactory(ListingImageFullScreenModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesListingKey(module);
  }

  public static ListingImageFullScreenModule_ProvidesListingKeyFactory create(
      ListingImageFullScreenModule module) {
    return new ListingImageFullScreenModule_ProvidesListingKeyFactory(module);
  }

  public static String providesListingKey(ListingImageFullScreenModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null key.
    return Preconditions.checkNotNullFromProvides(instance.providesListingKey());
  }
}
