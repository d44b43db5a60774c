/*
 * Turns an ApiConfiguration into a ListingDetailApi through the module's providesListingDetailApi,
 * once per get() call. The configuration comes from whichever ApiConfiguration provider create()
 * receives; the type alone does not select it, and the walk score API factory takes its own
 * separate ApiConfiguration provider. A null from the module becomes a NullPointerException, and
 * no result is kept here.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.listingdetail.data.ListingDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesListingDetailApiFactory implements Factory<ListingDetailApi> {
  private final ListingDetailModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public ListingDetailModule_ProvidesListingDetailApiFactory(ListingDetailModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public ListingDetailApi get() {
    // The configuration is fetched on each call, so a provider that returns a new configuration
    // each time yields an API built from that new value.
    return providesListingDetailApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static ListingDetailModule_ProvidesListingDetailApiFactory create(
      ListingDetailModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new ListingDetailModule_ProvidesListingDetailApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static ListingDetailApi providesListingDetailApi(ListingDetailModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingDetailApi(xomeRestConfigurationWithCreds));
  }
}
