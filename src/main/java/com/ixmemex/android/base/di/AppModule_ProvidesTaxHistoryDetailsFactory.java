/*
 * Supplies FetchTaxHistoryDetails by fetching a TaxHistoryRepository from its provider at get()
 * time and handing it to AppModule.providesTaxHistoryDetails.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRepository;
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTaxHistoryDetailsFactory implements Factory<FetchTaxHistoryDetails> {
  private final AppModule module;

  /**
   * Kept as a Provider so the repository is only requested when this factory's get() is called,
   * not when the factory is created.
   */
  private final Provider<TaxHistoryRepository> taxHistoryRepositoryProvider;

  public AppModule_ProvidesTaxHistoryDetailsFactory(AppModule module,
      Provider<TaxHistoryRepository> taxHistoryRepositoryProvider) {
    this.module = module;
    this.taxHistoryRepositoryProvider = taxHistoryRepositoryProvider;
  }

  @Override
  public FetchTaxHistoryDetails get() {
    // Each call goes back to the provider and the module; this factory keeps no instance of its
    // own.
    return providesTaxHistoryDetails(module, taxHistoryRepositoryProvider.get());
  }

  public static AppModule_ProvidesTaxHistoryDetailsFactory create(AppModule module,
      Provider<TaxHistoryRepository> taxHistoryRepositoryProvider) {
    return new AppModule_ProvidesTaxHistoryDetailsFactory(module, taxHistoryRepositoryProvider);
  }

  public static FetchTaxHistoryDetails providesTaxHistoryDetails(AppModule instance,
      TaxHistoryRepository taxHistoryRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesTaxHistoryDetails(taxHistoryRepository));
  }
}
