/*
 * Creates a GetListingDetails each time get() runs. It asks its ListingDetailRepository provider
 * for a repository, then hands that repository to the module's providesGetListingDetails. Nothing
 * is cached here, so repeated calls call the module again unless the caller wraps this factory in
 * a memoizing provider. A null result from the module is turned into a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.data.ListingDetailRepository;
import com.ixmemex.android.listingdetail.domain.GetListingDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesGetListingDetailsFactory implements Factory<GetListingDetails> {
  private final ListingDetailModule module;

  private final Provider<ListingDetailRepository> listingDetailRepositoryProvider;

  public ListingDetailModule_ProvidesGetListingDetailsFactory(ListingDetailModule module,
      Provider<ListingDetailRepository> listingDetailRepositoryProvider) {
    this.module = module;
    this.listingDetailRepositoryProvider = listingDetailRepositoryProvider;
  }

  @Override
  public GetListingDetails get() {
    // The repository provider is called on every get(), so its own scoping decides whether
    // successive GetListingDetails objects share one repository.
    return providesGetListingDetails(module, listingDetailRepositoryProvider.get());
  }

  public static ListingDetailModule_ProvidesGetListingDetailsFactory create(
      ListingDetailModule module,
      Provider<ListingDetailRepository> listingDetailRepositoryProvider) {
    return new ListingDetailModule_ProvidesGetListingDetailsFactory(module, listingDetailRepositoryProvider);
  }

  public static GetListingDetails providesGetListingDetails(ListingDetailModule instance,
      ListingDetailRepository listingDetailRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetListingDetails(listingDetailRepository));
  }
}
