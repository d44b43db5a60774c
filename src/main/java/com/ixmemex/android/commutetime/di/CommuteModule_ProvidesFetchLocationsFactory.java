/*
 * Supplies a FetchLocations object by handing a CommuteRepository from its provider to
 * CommuteModule.providesFetchLocations. get() fetches the repository and calls the static
 * providesFetchLocations, which wraps the module call.
 */
package com.ixmemex.android.commutetime.di;

import com.ixmemex.android.commutetime.data.CommuteRepository;
import com.ixmemex.android.commutetime.domain.FetchLocations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommuteModule_ProvidesFetchLocationsFactory implements Factory<FetchLocations> {
  private final CommuteModule module;

  private final Provider<CommuteRepository> commuteRepositoryProvider;

  public CommuteModule_ProvidesFetchLocationsFactory(final CommuteModule module,
      Provider<CommuteRepository> commuteRepositoryProvider) {
    this.module = module;
    this.commuteRepositoryProvider = commuteRepositoryProvider;
  }

  @Override
  public FetchLocations get() {
    // Each call asks the repository provider again; in DaggerCommuteComponent that provider is
    // cached, so the same repository is reused.
    return providesFetchLocations(module, commuteRepositoryProvider.get());
  }

  public static CommuteModule_ProvidesFetchLocationsFactory create(final CommuteModule module,
      Provider<CommuteRepository> commuteRepositoryProvider) {
    return new CommuteModule_ProvidesFetchLocationsFactory(module, commuteRepositoryProvider);
  }

  public static FetchLocations providesFetchLocations(final CommuteModule instance,
      CommuteRepository commuteRepository) {
    // Rejects a null from the module with a NullPointerException, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchLocations(commuteRepository));
  }
}
