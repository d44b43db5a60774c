/*
 * Supplies a FetchDirections by passing a ViewCommuteRepository, taken from a stored provider, to
 * AppModule.providesFetchDirections. The repository is resolved only when get() is called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.commute.data.ViewCommuteRepository;
import com.ixmemex.android.base.feature.commute.domain.FetchDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFetchDirectionsFactory implements Factory<FetchDirections> {
  private final AppModule module;

  private final Provider<ViewCommuteRepository> viewCommuteRepositoryProvider;

  public AppModule_ProvidesFetchDirectionsFactory(AppModule module,
      Provider<ViewCommuteRepository> viewCommuteRepositoryProvider) {
    this.module = module;
    this.viewCommuteRepositoryProvider = viewCommuteRepositoryProvider;
  }

  /**
   * Resolves the repository and calls the module anew on each request; whether the same
   * FetchDirections comes back depends on the module, not on this class.
   */
  @Override
  public FetchDirections get() {
    return providesFetchDirections(module, viewCommuteRepositoryProvider.get());
  }

  public static AppModule_ProvidesFetchDirectionsFactory create(AppModule module,
      Provider<ViewCommuteRepository> viewCommuteRepositoryProvider) {
    return new AppModule_ProvidesFetchDirectionsFactory(module, viewCommuteRepositoryProvider);
  }

  /**
   * Null results from the module surface here as a NullPointerException rather than propagating to
   * injection sites.
   */
  public static FetchDirections providesFetchDirections(AppModule instance,
      ViewCommuteRepository viewCommuteRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchDirections(viewCommuteRepository));
  }
}
