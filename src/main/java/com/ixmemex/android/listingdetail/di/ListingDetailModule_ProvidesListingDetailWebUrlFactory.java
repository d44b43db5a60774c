/*
 * Yields the listing detail web URL as a String by passing a WebLinks from its provider to the
 * module's providesListingDetailWebUrl on each get(). An empty string passes the null check, but a
 * null from the module throws a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.network.WebLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesListingDetailWebUrlFactory implements Factory<String> {
  private final ListingDetailModule module;

  private final Provider<WebLinks> webLinksProvider;

  public ListingDetailModule_ProvidesListingDetailWebUrlFactory(ListingDetailModule module,
      Provider<WebLinks> webLinksProvider) {
    this.module = module;
    this.webLinksProvider = webLinksProvider;
  }

  @Override
  public String get() {
    // WebLinks is read on every call, so the URL reflects whatever that provider returns at that
    // moment.
    return providesListingDetailWebUrl(module, webLinksProvider.get());
  }

  public static ListingDetailModule_ProvidesListingDetailWebUrlFactory create(
      ListingDetailModule module, Provider<WebLinks> webLinksProvider) {
    return new ListingDetailModule_ProvidesListingDetailWebUrlFactory(module, webLinksProvider);
  }

  public static String providesListingDetailWebUrl(ListingDetailModule instance,
      WebLinks webLinks) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingDetailWebUrl(webLinks));
  }
}
