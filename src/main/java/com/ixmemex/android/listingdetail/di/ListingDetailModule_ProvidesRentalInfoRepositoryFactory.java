/*
 * Builds a RentalInfoRepository each time get() runs. It fetches a RentalInfoApi and an
 * InternetConnectionHandler from separate providers and passes both to the module's
 * providesRentalInfoRepository. The factory holds those providers and the module but never a built
 * repository, so whether repositories are shared depends on the providers and on any memoizing
 * wrapper. A null from the module is rejected with a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoApi;
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesRentalInfoRepositoryFactory implements Factory<RentalInfoRepository> {
  private final ListingDetailModule module;

  private final Provider<RentalInfoApi> rentalInfoApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public ListingDetailModule_ProvidesRentalInfoRepositoryFactory(ListingDetailModule module,
      Provider<RentalInfoApi> rentalInfoApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.rentalInfoApiProvider = rentalInfoApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public RentalInfoRepository get() {
    // Arguments are evaluated left to right: the API provider runs first, then the connection
    // handler provider, and an exception from the first skips the second. Both run again on each
    // call.
    return providesRentalInfoRepository(module, rentalInfoApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static ListingDetailModule_ProvidesRentalInfoRepositoryFactory create(
      ListingDetailModule module, Provider<RentalInfoApi> rentalInfoApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new ListingDetailModule_ProvidesRentalInfoRepositoryFactory(module, rentalInfoApiProvider, internetConnectionHandlerProvider);
  }

  public static RentalInfoRepository providesRentalInfoRepository(ListingDetailModule instance,
      RentalInfoApi rentalInfoApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesRentalInfoRepository(rentalInfoApi, internetConnectionHandler));
  }
}
