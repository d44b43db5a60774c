/*
 * Supplies a FetchMedianSalesInfo to Dagger: each get() asks the repository provider for a
 * MedianSalesRepository and hands it to the matching AppModule method. The static
 * providesMedianSales does the same work for callers that already hold a repository, and rejects a
 * null result.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesRepository;
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMedianSalesFactory implements Factory<FetchMedianSalesInfo> {
  private final AppModule module;

  private final Provider<MedianSalesRepository> medianSalesRepositoryProvider;

  public AppModule_ProvidesMedianSalesFactory(AppModule module,
      Provider<MedianSalesRepository> medianSalesRepositoryProvider) {
    this.module = module;
    this.medianSalesRepositoryProvider = medianSalesRepositoryProvider;
  }

  @Override
  public FetchMedianSalesInfo get() {
    // The provider is queried on every call, so this factory keeps no instance of its own; any
    // sharing comes from how the provider is bound.
    return providesMedianSales(module, medianSalesRepositoryProvider.get());
  }

  public static AppModule_ProvidesMedianSalesFactory create(AppModule module,
      Provider<MedianSalesRepository> medianSalesRepositoryProvider) {
    return new AppModule_ProvidesMedianSalesFactory(module, medianSalesRepositoryProvider);
  }

  public static FetchMedianSalesInfo providesMedianSales(AppModule instance,
      MedianSalesRepository medianSalesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesMedianSales(medianSalesRepository));
  }
}
