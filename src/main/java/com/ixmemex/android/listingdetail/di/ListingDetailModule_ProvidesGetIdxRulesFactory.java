/*
 * Produces a GetIdxRules on every get() call. It pulls a ListingDetailRepository from the injected
 * provider, then passes it to the module's providesGetIdxRules. This factory keeps no result, so
 * whether the repository or the rules object is shared depends on the provider given to create()
 * and on how a caller wraps this factory. A null from the module becomes a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.data.ListingDetailRepository;
import com.ixmemex.android.listingdetail.domain.GetIdxRules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesGetIdxRulesFactory implements Factory<GetIdxRules> {
  private final ListingDetailModule module;

  private final Provider<ListingDetailRepository> listingDetailRepositoryProvider;

  public ListingDetailModule_ProvidesGetIdxRulesFactory(ListingDetailModule module,
      Provider<ListingDetailRepository> listingDetailRepositoryProvider) {
    this.module = module;
    this.listingDetailRepositoryProvider = listingDetailRepositoryProvider;
  }

  @Override
  public GetIdxRules get() {
    // The repository is obtained before the module method is entered, so an exception from the
    // repository provider stops creation before the module runs.
    return providesGetIdxRules(module, listingDetailRepositoryProvider.get());
  }

  public static ListingDetailModule_ProvidesGetIdxRulesFactory create(ListingDetailModule module,
      Provider<ListingDetailRepository> listingDetailRepositoryProvider) {
    return new ListingDetailModule_ProvidesGetIdxRulesFactory(module, listingDetailRepositoryProvider);
  }

  public static GetIdxRules providesGetIdxRules(ListingDetailModule instance,
      ListingDetailRepository listingDetailRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetIdxRules(listingDetailRepository));
  }
}
