/*
 * Produces a ListingDetailRepository on every get() from two inputs: a ListingDetailApi and an
 * InternetConnectionHandler, each taken from its own provider, then passed to the module's
 * providesListingDetailRepository. The factory holds only the module and the two providers and
 * keeps no built repository, so sharing depends on those providers and on any memoizing wrapper. A
 * null from the module throws a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.listingdetail.data.ListingDetailApi;
import com.ixmemex.android.listingdetail.data.ListingDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesListingDetailRepositoryFactory implements Factory<ListingDetailRepository> {
  private final ListingDetailModule module;

  private final Provider<ListingDetailApi> listingDetailApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public ListingDetailModule_ProvidesListingDetailRepositoryFactory(ListingDetailModule module,
      Provider<ListingDetailApi> listingDetailApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.listingDetailApiProvider = listingDetailApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public ListingDetailRepository get() {
    // Java evaluates arguments left to right, so the API provider is called before the connection
    // handler provider; if the API provider throws, the handler provider is never called. Both
    // providers run again on every call.
    return providesListingDetailRepository(module, listingDetailApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static ListingDetailModule_ProvidesListingDetailRepositoryFactory create(
      ListingDetailModule module, Provider<ListingDetailApi> listingDetailApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new ListingDetailModule_ProvidesListingDetailRepositoryFactory(module, listingDetailApiProvider, internetConnectionHandlerProvider);
  }

  public static ListingDetailRepository providesListingDetailRepository(ListingDetailModule instance,
      ListingDetailApi listingDetailApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingDetailRepository(listingDetailApi, internetConnectionHandler));
  }
}
