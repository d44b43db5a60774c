/*
 * Returns the listing key String from the module's providesListingKey on every get(), with no
 * other inputs and no caching. A null key is rejected with a NullPointerException, while an empty
 * string is passed through.
 */
package com.ixmemex.android.listingdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesListingKeyFactory implements Factory<String> {
  private final ListingDetailModule module;

  public ListingDetailModule_ProvidesListingKeyFactory(ListingDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesListingKey(module);
  }

  public static ListingDetailModule_ProvidesListingKeyFactory create(ListingDetailModule module) {
    return new ListingDetailModule_ProvidesListingKeyFactory(module);
  }

  public static String providesListingKey(ListingDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingKey());
  }
}
