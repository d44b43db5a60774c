/*
 * Supplies FetchSavedListings by calling the module's providesFetchSavedListings with a repository
 * taken from a provider. get reads that provider on every call, and the static helper applies a
 * null check to the module's result.
 */
package com.ixmemex.android.saved.di.savedlisting;

import com.ixmemex.android.saved.data.savedlisting.SavedListingsRepository;
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedListingsModule_ProvidesFetchSavedListingsFactory implements Factory<FetchSavedListings> {
  private final SavedListingsModule module;

  private final Provider<SavedListingsRepository> savedListingsRepositoryProvider;

  public SavedListingsModule_ProvidesFetchSavedListingsFactory(SavedListingsModule module,
      Provider<SavedListingsRepository> savedListingsRepositoryProvider) {
    this.module = module;
    this.savedListingsRepositoryProvider = savedListingsRepositoryProvider;
  }

  @Override
  public FetchSavedListings get() {
    // Nothing is cached here; reuse comes from wrapping this factory, as DoubleCheck.provider does
    // in the listings component.
    return providesFetchSavedListings(module, savedListingsRepositoryProvider.get());
  }

  public static SavedListingsModule_ProvidesFetchSavedListingsFactory create(
      SavedListingsModule module,
      Provider<SavedListingsRepository> savedListingsRepositoryProvider) {
    return new SavedListingsModule_ProvidesFetchSavedListingsFactory(module, savedListingsRepositoryProvider);
  }

  public static FetchSavedListings providesFetchSavedListings(SavedListingsModule instance,
      SavedListingsRepository savedListingsRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchSavedListings(savedListingsRepository));
  }
}
