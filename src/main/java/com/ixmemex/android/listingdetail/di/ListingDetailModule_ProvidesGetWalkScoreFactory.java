/*
 * Builds a GetWalkScore on each get(): it takes a WalkScoreRepository from the provider passed to
 * create() and gives it to the module's providesGetWalkScore. The factory caches nothing, so each
 * call runs the module method again unless a caller memoizes it. A null return from the module
 * throws a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreRepository;
import com.ixmemex.android.listingdetail.domain.GetWalkScore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesGetWalkScoreFactory implements Factory<GetWalkScore> {
  private final ListingDetailModule module;

  private final Provider<WalkScoreRepository> walkScoreRepositoryProvider;

  public ListingDetailModule_ProvidesGetWalkScoreFactory(ListingDetailModule module,
      Provider<WalkScoreRepository> walkScoreRepositoryProvider) {
    this.module = module;
    this.walkScoreRepositoryProvider = walkScoreRepositoryProvider;
  }

  @Override
  public GetWalkScore get() {
    // Calling the provider here, not in the constructor, delays building the repository until a
    // GetWalkScore is first requested.
    return providesGetWalkScore(module, walkScoreRepositoryProvider.get());
  }

  public static ListingDetailModule_ProvidesGetWalkScoreFactory create(ListingDetailModule module,
      Provider<WalkScoreRepository> walkScoreRepositoryProvider) {
    return new ListingDetailModule_ProvidesGetWalkScoreFactory(module, walkScoreRepositoryProvider);
  }

  public static GetWalkScore providesGetWalkScore(ListingDetailModule instance,
      WalkScoreRepository walkScoreRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetWalkScore(walkScoreRepository));
  }
}
