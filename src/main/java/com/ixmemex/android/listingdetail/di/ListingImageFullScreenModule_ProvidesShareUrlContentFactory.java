/*
 * Hands out the ShareUrlContent built by ListingImageFullScreenModule, and each get() calls the
 * module again through the static helper.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.ShareUrlContent;

import dagger.internal.Factory;

public final class ListingImageFullScreenModule_ProvidesShareUrlContentFactory implements Factory<ShareUrlContent> {
  private final ListingImageFullScreenModule module;

  public ListingImageFullScreenModule_ProvidesShareUrlContentFactory(
      ListingImageFullScreenModule module) {
    this.module = module;
  }

  @Override
  public ShareUrlContent get() {
    return providesShareUrlContent(module);
  }

  public static ListingImageFullScreenModule_ProvidesShareUrlContentFactory create(
      ListingImageFullScreenModule module) {
    return new ListingImageFullScreenModule_ProvidesShareUrlContentFactory(module);
  }

  public static ShareUrlContent providesShareUrlContent(ListingImageFullScreenModule instance) {
    // The module's result is returned as it is, with no null check, so a null ShareUrlContent
    // reaches the consumer. Whether repeated calls give the same object depends on the module.
    return instance.providesShareUrlContent();
  }
}
