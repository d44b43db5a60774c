/*
 * Produces a WalkScoreApi on every get() by passing an ApiConfiguration from its provider to the
 * module's providesWalkScoreApi. This provider is separate from the one the listing detail and
 * rental info API factories take, so the walk score API can receive a different configuration.
 * Nothing is cached, and a null from the module throws a NullPointerException.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingDetailModule_ProvidesWalkScoreApiFactory implements Factory<WalkScoreApi> {
  private final ListingDetailModule module;

  private final Provider<ApiConfiguration> walkScoreConfigurationProvider;

  public ListingDetailModule_ProvidesWalkScoreApiFactory(ListingDetailModule module,
      Provider<ApiConfiguration> walkScoreConfigurationProvider) {
    this.module = module;
    this.walkScoreConfigurationProvider = walkScoreConfigurationProvider;
  }

  @Override
  public WalkScoreApi get() {
    // The configuration is fetched lazily on each call, not when the factory is built.
    return providesWalkScoreApi(module, walkScoreConfigurationProvider.get());
  }

  public static ListingDetailModule_ProvidesWalkScoreApiFactory create(ListingDetailModule module,
      Provider<ApiConfiguration> walkScoreConfigurationProvider) {
    return new ListingDetailModule_ProvidesWalkScoreApiFactory(module, walkScoreConfigurationProvider);
  }

  public static WalkScoreApi providesWalkScoreApi(ListingDetailModule instance,
      ApiConfiguration walkScoreConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesWalkScoreApi(walkScoreConfiguration));
  }
}
