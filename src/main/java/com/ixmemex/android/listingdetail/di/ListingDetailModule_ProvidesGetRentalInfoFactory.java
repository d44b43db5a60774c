/*
 * Yields a GetRentalInfo for each get() call by fetching a RentalInfoRepository from its provider
 * and passing it to the module's providesGetRentalInfo. This factory stores only the module and
 * the provider, never a built value, so sharing is decided by the provider and by any wrapper
 * around this factory. A null from the module is rejected with a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoRepository;
import com.ixmemex.android.listingdetail.domain.GetRentalInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesGetRentalInfoFactory implements Factory<GetRentalInfo> {
  private final ListingDetailModule module;

  private final Provider<RentalInfoRepository> rentalInfoRepositoryProvider;

  public ListingDetailModule_ProvidesGetRentalInfoFactory(ListingDetailModule module,
      Provider<RentalInfoRepository> rentalInfoRepositoryProvider) {
    this.module = module;
    this.rentalInfoRepositoryProvider = rentalInfoRepositoryProvider;
  }

  @Override
  public GetRentalInfo get() {
    // The repository is resolved first; the module method receives it already built.
    return providesGetRentalInfo(module, rentalInfoRepositoryProvider.get());
  }

  public static ListingDetailModule_ProvidesGetRentalInfoFactory create(ListingDetailModule module,
      Provider<RentalInfoRepository> rentalInfoRepositoryProvider) {
    return new ListingDetailModule_ProvidesGetRentalInfoFactory(module, rentalInfoRepositoryProvider);
  }

  public static GetRentalInfo providesGetRentalInfo(ListingDetailModule instance,
      RentalInfoRepository rentalInfoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetRentalInfo(rentalInfoRepository));
  }
}
