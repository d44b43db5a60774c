/*
 * Returns the list of image URL strings from the module's providesImageUrls on each get(), with no
 * caching. A null list is rejected with a NullPointerException; an empty list passes through
 * unchanged.
 */
package com.ixmemex.android.listingdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingImageFullScreenModule_ProvidesImageUrlsFactory implements Factory<List<String>> {
  private final ListingImageFullScreenModule module;

  public ListingImageFullScreenModule_ProvidesImageUrlsFactory(ListingImageFullScreenModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return providesImageUrls(module);
  }

  public static ListingImageFullScreenModule_ProvidesImageUrlsFactory create(
      ListingImageFullScreenModule module) {
    return new ListingImageFullScreenModule_ProvidesImageUrlsFactory(module);
  }

  // Only the list reference is checked, so null entries inside the list are not caught here.
  public static List<String> providesImageUrls(ListingImageFullScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesImageUrls());
  }
}
