/*
 * Creates a WalkScoreRepository on each get() call by taking a WalkScoreApi and an
 * InternetConnectionHandler from their providers and passing them to the module's
 * providesWalkScoreRepository. Only the module and the two providers are stored, never a built
 * repository, so sharing is decided by those providers and by any memoizing wrapper around this
 * factory. A null from the module becomes a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreApi;
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesWalkScoreRepositoryFactory implements Factory<WalkScoreRepository> {
  private final ListingDetailModule module;

  private final Provider<WalkScoreApi> walkScoreApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public ListingDetailModule_ProvidesWalkScoreRepositoryFactory(ListingDetailModule module,
      Provider<WalkScoreApi> walkScoreApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.walkScoreApiProvider = walkScoreApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public WalkScoreRepository get() {
    // The API provider is called before the connection handler provider because Java evaluates
    // arguments left to right; if the API provider throws, the handler is never requested.
    return providesWalkScoreRepository(module, walkScoreApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static ListingDetailModule_ProvidesWalkScoreRepositoryFactory create(
      ListingDetailModule module, Provider<WalkScoreApi> walkScoreApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new ListingDetailModule_ProvidesWalkScoreRepositoryFactory(module, walkScoreApiProvider, internetConnectionHandlerProvider);
  }

  public static WalkScoreRepository providesWalkScoreRepository(ListingDetailModule instance,
      WalkScoreApi walkScoreApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesWalkScoreRepository(walkScoreApi, internetConnectionHandler));
  }
}
