/*
 * Creates a RentalInfoApi on every get() by taking an ApiConfiguration from the provider passed to
 * create() and handing it to the module's providesRentalInfoApi. The configuration is picked by
 * that provider, not by the type, and this factory shares the field name used by the listing
 * detail API factory. No result is cached here, and a null from the module becomes a
 * NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesRentalInfoApiFactory implements Factory<RentalInfoApi> {
  private final ListingDetailModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public ListingDetailModule_ProvidesRentalInfoApiFactory(ListingDetailModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public RentalInfoApi get() {
    // The configuration is resolved before the module call, so a provider failure stops creation
    // before the module runs.
    return providesRentalInfoApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static ListingDetailModule_ProvidesRentalInfoApiFactory create(ListingDetailModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new ListingDetailModule_ProvidesRentalInfoApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static RentalInfoApi providesRentalInfoApi(ListingDetailModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    return Preconditions.checkNotNullFromProvides(instance.providesRentalInfoApi(xomeRestConfigurationWithCreds));
  }
}
