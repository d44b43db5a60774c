/*
 * Hands out the starting image index as an Integer from the module's providesInitialIndex on each
 * get(). Unlike the other factories in this package, it has no null check, so a null from the
 * module reaches the caller as is.
 */
package com.ixmemex.android.listingdetail.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingImageFullScreenModule_ProvidesInitialIndexFactory implements Factory<Integer> {
  private final ListingImageFullScreenModule module;

  public ListingImageFullScreenModule_ProvidesInitialIndexFactory(
      ListingImageFullScreenModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return providesInitialIndex(module);
  }

  public static ListingImageFullScreenModule_ProvidesInitialIndexFactory create(
      ListingImageFullScreenModule module) {
    return new ListingImageFullScreenModule_ProvidesInitialIndexFactory(module);
  }

  public static Integer providesInitialIndex(ListingImageFullScreenModule instance) {
    // Returned without checkNotNullFromProvides, which is why Preconditions is not imported here.
    return instance.providesInitialIndex();
  }
}
