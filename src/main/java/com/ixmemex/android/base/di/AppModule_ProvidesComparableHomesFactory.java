package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesRepository;
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesComparableHomesFactory implements Factory<GetComparableHomes> {
  private final AppModule module;

  private final Provider<ComparableHomesRepository> comparableHomesRepositoryProvider;

  public AppModule_ProvidesComparableHomesFactory(AppModule module, Provider<ComparableHomesRepository> comparableHomesRepositoryProvider) {
    this.module = module;
    this.comparableHomesRepositoryProvider = comparableHomesRepositoryProvider;
  }

  @Override
  public GetComparableHomes get() {
    return providesComparableHomes(module, comparableHomesRepositoryProvider.get());
  }

  public static AppModule_ProvidesComparableHomesFactory create(AppModule module, Provider<ComparableHomesRepository> comparableHomesRepositoryProvider) {
    return new AppModule_ProvidesComparableHomesFactory(module, comparableHomesRepositoryProvider);
  }

  public static GetComparableHomes providesComparableHomes(AppModule instance, ComparableHomesRepository comparableHomesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesComparableHomes(comparableHomesRepository));
  }
}
